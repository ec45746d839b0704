package com.daltatra.getrich;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Shows how to play. Opened from the menu of the Upgrades screen.
 */
public class Instructions extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        setTitle("Instructions");
    }
}
