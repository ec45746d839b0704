/*
 * Shows a statistics screen that refreshes once a second. onCreate starts a Handler loop whose
 * Runnable reads high values from the "stats" preferences store and live values from fields and
 * getters on Main, formats them with Helper.shortenNumber and writes them into ten TextViews;
 * onDestroy ends the loop. The menu opens the Google Play Games leaderboards when Main reports a
 * connection, and the reset button hands off to the Reset screen.
 */
package com.daltatra.getrich;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.gms.games.Games;

public class Stats extends ActionBarActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        this.setTitle("Statistics");

        // A zero delay makes the first refresh run as soon as the main thread is free instead of
        // waiting one second.
        statstimerHandler.postDelayed(statstimerRunnable, 0);

    }

    public void onResetClick (View v) {


        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));


        // Stats finishes itself, so leaving Reset returns to whichever screen was below Stats.
        startActivity(new Intent(Stats.this, Reset.class));
        finish();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_stats, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {



        // The leaderboard intent is started only when Main.isConnected is true; otherwise the tap
        // does nothing beyond the super call. Request code 13 is what onActivityResult receives
        // when that screen closes.
        if (item.getItemId() == R.id.leaderboard) {

            if (Main.isConnected) {
                startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(Main.mGoogleApiClient),13);
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Created while the activity is constructed on the main thread, so it posts to that thread's
     * looper and the Runnable may touch views directly.
     */
    Handler statstimerHandler = new Handler();

    // Refreshes the statistics once per second.
    Runnable statstimerRunnable = new Runnable() {
        @Override
        public void run() {


            SharedPreferences storage = getSharedPreferences("stats", MODE_PRIVATE);
            TextView highMoney = (TextView) findViewById(R.id.highTotal);
            TextView highSecond = (TextView) findViewById(R.id.highSecond);
            TextView highClick = (TextView) findViewById(R.id.highClick);
            TextView totalClicks=(TextView) findViewById(R.id.totalClicks);
            TextView redSeconds=(TextView) findViewById(R.id.redSeconds);
            TextView totalMoney = (TextView) findViewById(R.id.totalMoney);
            TextView currentMoney = (TextView) findViewById(R.id.currentMoney);
            TextView secondMoney = (TextView) findViewById(R.id.perSecond);
            TextView clickMoney = (TextView) findViewById(R.id.perClick);
            TextView progress = (TextView) findViewById(R.id.progress);

            long max = storage.getLong("maxMoney",0);



            // The shown high total is the larger of the stored maxMoney and the current round's
            // total, so it never shows less than the current total.
            if (max>Main.getTotalMoney()) {
                highMoney.setText("Highest Totals: " + Helper.shortenNumber(max));
            } else {
                highMoney.setText("Highest Total: " + Helper.shortenNumber(Main.getTotalMoney()));
            }

            highSecond.setText("Highest per Second: " + Helper.shortenNumber(storage.getLong("maxSecond", 0)));
            highClick.setText("Highest per Click: " + Helper.shortenNumber(storage.getLong("maxClick", 0)));

            totalClicks.setText("Total Clicks: "+ Helper.shortenNumber(Main.getClicks()));
            redSeconds.setText("Red Fairy Seconds: "+ Helper.shortenNumber(Main.clickerBonus));

            totalMoney.setText("Total this Round: " + Helper.shortenNumber(Main.getTotalMoney()));
            currentMoney.setText("Current: " +   Helper.shortenNumber(Main.getCurrentMoney()));
            // Per-second income is shown with the bonus applied: secondValue 100 with a bonus of
            // 0.04 shows 104. The product is cast to int before formatting, which drops the
            // fraction.
            secondMoney.setText("per Second: " + Helper.shortenNumber((int)((Main.secondValue)*(1+Helper.clickBonus(Main.clickerBonus, Main.clicks)))));
            clickMoney.setText("per Click: " + Helper.shortenNumber(Main.getClickValue()));

            // Below level 10, Main.levels[level] is shown as the total to reach for the next
            // level; at 10 and above the array is not read.
            if (Main.getLevel() < 10) {
                progress.setText("Level progress: " +  Helper.shortenNumber(Main.totalMoney)  + "/" + Helper.shortenNumber(Main.levels[Main.getLevel()]));
            } else
            {
                progress.setText("Level progress: Max Level");
            }









            // Posts itself again after 1000 ms. This repost keeps the refresh loop running until
            // onDestroy removes it.
            statstimerHandler.postDelayed(this, 1000);
        }
    };


    @Override
    public void onPause() {

        super.onPause();



    }

    @Override
    public void onResume() {

        super.onResume();


    }

    // The refresh loop stops when the screen is destroyed.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        statstimerHandler.removeCallbacks(statstimerRunnable);
    }


}
