/*
 * Confirms and carries out a game reset. yesReset overwrites the "upgrades" preferences store with
 * starting values for twelve upgrades, taken from getters on Upgrades and LevelUp, and commits. It
 * then zeroes money, level and per-second value in Main, sets the per-click value to 1 and closes;
 * noReset closes without changing anything. The "stats" store that Stats reads for its highest
 * values is not written here.
 */
package com.daltatra.getrich;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.animation.AnimationUtils;

public class Reset extends ActionBarActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);

    }


    /**
     * Each upgrade n from 1 to 12 gets five keys: "<n>amount" and "<n>level" set to 0, and
     * "<n>price", "<n>value" and "<n>levelprice" set back to their starting figures. The level is
     * written with putInt and the rest with putLong, so readers must use the matching getter types
     * or SharedPreferences throws a ClassCastException.
     */
    public void yesReset(View v){
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));

        SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);
        SharedPreferences.Editor editor = storage.edit();



        editor.putLong("1amount", 0);
        editor.putLong("1price", Upgrades.getEinsPreis());
        editor.putInt("1level", 0);
        editor.putLong("1value", Upgrades.getEinsWert());
        editor.putLong("1levelprice", LevelUp.getEinsVale());


        editor.putLong("2amount", 0);
        editor.putLong("2price", Upgrades.getZweiPreis());
        editor.putInt("2level", 0);
        editor.putLong("2value", Upgrades.getZweiWert());
        editor.putLong("2levelprice", LevelUp.getZweiVale());

        editor.putLong("3amount", 0);
        editor.putLong("3price", Upgrades.getDreiPreis());
        editor.putInt("3level", 0);
        editor.putLong("3value", Upgrades.getDreiWert());
        editor.putLong("3levelprice", LevelUp.getDreiVale());


        editor.putLong("4amount", 0);
        editor.putLong("4price", Upgrades.getVierPreis());
        editor.putInt("4level", 0);
        editor.putLong("4value", Upgrades.getVierWert());
        editor.putLong("4levelprice", LevelUp.getVierVale());


        editor.putLong("5amount", 0);
        editor.putLong("5price", Upgrades.getFuenfPreis());
        editor.putInt("5level", 0);
        editor.putLong("5value", Upgrades.getFuenfWert());
        editor.putLong("5levelprice", LevelUp.getFuenfVale());


        editor.putLong("6amount", 0);
        editor.putLong("6price", Upgrades.getSechsPreis());
        editor.putInt("6level", 0);
        editor.putLong("6value", Upgrades.getSechsWert());
        editor.putLong("6levelprice", LevelUp.getSechsVale());


        editor.putLong("7amount", 0);
        editor.putLong("7price", Upgrades.getSiebenPreis());
        editor.putInt("7level", 0);
        editor.putLong("7value", Upgrades.getSiebenWert());
        editor.putLong("7levelprice", LevelUp.getSiebenVale());


        editor.putLong("8amount", 0);
        editor.putLong("8price", Upgrades.getAchtPreis());
        editor.putInt("8level", 0);
        editor.putLong("8value", Upgrades.getAchtWert());
        editor.putLong("8levelprice", LevelUp.getAchtVale());


        editor.putLong("9amount", 0);
        editor.putLong("9price", Upgrades.getNeunPreis());
        editor.putInt("9level", 0);
        editor.putLong("9value", Upgrades.getNeunWert());
        editor.putLong("9levelprice", LevelUp.getNeunVale());


        editor.putLong("10amount", 0);
        editor.putLong("10price", Upgrades.getZehnPreis());
        editor.putInt("10level", 0);
        editor.putLong("10value", Upgrades.getZehnWert());
        editor.putLong("10levelprice", LevelUp.getZehnVale());


        editor.putLong("11amount", 0);
        editor.putLong("11price", Upgrades.getElfPreis());
        editor.putInt("11level", 0);
        editor.putLong("11value", Upgrades.getElfWert());
        editor.putLong("11levelprice", LevelUp.getElfVale());


        editor.putLong("12amount", 0);
        editor.putLong("12price", Upgrades.getZwoelfPreis());
        editor.putInt("12level", 0);
        editor.putLong("12value", Upgrades.getZwoelfWert());
        editor.putLong("12levelprice", LevelUp.getZwoelfVale());


        // commit writes synchronously before returning, so the reset values are stored before Main
        // is changed and the screen finishes.
        editor.commit();

        Main.setCurrentMoney(0);
        Main.setTotalMoney(0);
        Main.setLevel(0);
        // The per-click value restarts at 1, while the per-second value restarts at 0.
        Main.setClickValue(1);
        Main.setSecondValue(0);
        finish();
    }

    /**
     * Backs out of the reset: plays the click animation and closes without writing anything.
     */
    public void noReset(View v){

        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));

        finish();


    }


    @Override
    public void onPause() {

        super.onPause();



    }

    @Override
    public void onResume() {

        super.onResume();


    }

}
