/*
 * Shows the level-up screen: onCreate picks one of two messages from the level held in Main, and
 * the single button closes the screen again. Levels below 10 get a message naming the new level;
 * from 10 on, a maximum-level message is shown instead.
 */
package com.daltatra.getrich;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class GotLeveled extends ActionBarActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_got_leveled);

        setTitle("Hey, you leveled up!");

        TextView text = (TextView)findViewById(R.id.textView6);

        // Level 10 is the cutoff here, the same one the progress line in Stats uses.
        if(Main.getLevel()<10){
            text.setText("You've reached Level " + Main.getLevel() + " and can now level up your upgrades.");
        } else {
            text.setText("You've reached the Maximum Level. Now you can level up your upgrades to their ultimate strength. Collect as many Rupees as possible to become the worlds best Rupee Clicker!");
        }

        Main.background = Main.fg;


    }



    public void yeahClick(View v){
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));

        // finish returns to whichever screen opened this one.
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
