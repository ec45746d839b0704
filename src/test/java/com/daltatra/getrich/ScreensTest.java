package com.daltatra.getrich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenStarts() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertTrue(((TextView) main.findViewById(R.id.totals)).getText().toString().startsWith("Current: "));
        Upgrades.setLevelUpGrade("Eins");
        Class<?>[] screens = {Upgrades.class, LevelUp.class, Stats.class, Reset.class, GotLeveled.class, Instructions.class};
        String[] titles = {"Upgrades", "Level Up", "Statistics", "Rupee Clicker", "Hey, you leveled up!", "Instructions"};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            assertEquals(titles[i], screen.getTitle().toString());
        }
    }
}
