/*
 * Covers the Statistics screen, the Reset confirmation it opens, and its leaderboard menu item.
 * Records are seeded in the "stats" preferences, while the round's figures are set through Main's
 * static setters and fields; the screen reads both when it is built. Its once-a-second refresh is
 * driven by the ticks() helper shared from MainTest.
 */
package com.daltatra.getrich;

import static com.daltatra.getrich.MainTest.prefs;
import static com.daltatra.getrich.MainTest.text;
import static com.daltatra.getrich.MainTest.ticks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    @Test
    public void showsRecordsAndThisRoundRefreshedEachSecond() {
        // The three records come from the stats preferences, while every "this round" line comes
        // from Main's static state set below.
        prefs("stats").edit().putLong("maxMoney", 5000).putLong("maxSecond", 7).putLong("maxClick", 3).commit();
        Main.setTotalMoney(2000);
        Main.setCurrentMoney(1500);
        Main.setSecondValue(100);
        Main.setClickValue(4);
        Main.setLevel(0);
        // Clicks and red fairy seconds are set directly on Main's fields, which have no setters in
        // use here.
        Main.clicks = 3000;
        Main.clickerBonus = 100;
        Stats stats = Robolectric.buildActivity(Stats.class).setup().get();
        assertEquals("Highest Totals: 5.000", text(stats, R.id.highTotal));
        assertEquals("Highest per Second: 7", text(stats, R.id.highSecond));
        assertEquals("Highest per Click: 3", text(stats, R.id.highClick));
        assertEquals("Total Clicks: 3.000", text(stats, R.id.totalClicks));
        assertEquals("Red Fairy Seconds: 100", text(stats, R.id.redSeconds));
        assertEquals("Total this Round: 2.000", text(stats, R.id.totalMoney));
        assertEquals("Current: 1.500", text(stats, R.id.currentMoney));
        // 100 per second with 100 red seconds and 3000 clicks shows 102, the same 0.02 bonus Main
        // applies.
        assertEquals("per Second: 102", text(stats, R.id.perSecond));
        assertEquals("per Click: 4", text(stats, R.id.perClick));
        // At level 0 the progress is the total against the shortened 1000000 needed for the next
        // level.
        assertEquals("Level progress: 2.000/1,00 Million", text(stats, R.id.progress));
        // The total now exceeds the stored record of 5000, and the level is at its maximum. Both
        // changes must appear after a single refresh.
        Main.setTotalMoney(6000);
        Main.setLevel(10);
        ticks(1);
        assertEquals("Highest Total: 6.000", text(stats, R.id.highTotal));
        assertEquals("Level progress: Max Level", text(stats, R.id.progress));
    }

    @Test
    public void leaderboardMenuOpensOnlyWhileConnected() {
        // Main is built first so that Main.isConnected is set. Clearing it afterwards must stop
        // the menu item from opening the leaderboard screen.
        Robolectric.buildActivity(Main.class).setup();
        Stats stats = Robolectric.buildActivity(Stats.class).setup().get();
        stats.onOptionsItemSelected(new RoboMenuItem(R.id.leaderboard));
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", shadowOf(stats).getNextStartedActivity().getAction());
        Main.isConnected = false;
        stats.onOptionsItemSelected(new RoboMenuItem(R.id.leaderboard));
        assertNull(shadowOf(stats).getNextStartedActivity());
    }

    @Test
    public void resetYesRestartsTheRoundAndNoKeepsIt() {
        // Every upgrade from 1 to 12 gets values no fresh round has, so the reset's effect can be
        // seen on each key.
        SharedPreferences.Editor editor = prefs("upgrades").edit();
        for (int n = 1; n <= 12; n++) {
            editor.putLong(n + "amount", 5).putLong(n + "price", 999).putInt(n + "level", 2)
                    .putLong(n + "value", 999).putLong(n + "levelprice", 999);
        }
        editor.commit();
        Main.setCurrentMoney(500);
        Main.setTotalMoney(600);
        Main.setLevel(3);
        Main.setClickValue(7);
        Main.setSecondValue(8);
        Stats stats = Robolectric.buildActivity(Stats.class).setup().get();
        // The reset button opens the confirmation screen and finishes Statistics itself.
        stats.findViewById(R.id.reset).performClick();
        assertEquals(Reset.class.getName(), shadowOf(stats).getNextStartedActivity().getComponent().getClassName());
        assertTrue(stats.isFinishing());

        // "No" only closes the confirmation: money and the stored upgrades stay as they were.
        Reset no = Robolectric.buildActivity(Reset.class).setup().get();
        no.findViewById(R.id.no).performClick();
        assertTrue(no.isFinishing());
        assertEquals(500, Main.getCurrentMoney());
        assertEquals(5, prefs("upgrades").getLong("12amount", 0));

        Reset yes = Robolectric.buildActivity(Reset.class).setup().get();
        // "Yes" closes the confirmation after restoring every upgrade to its starting figures and
        // zeroing the round.
        yes.findViewById(R.id.yes).performClick();
        assertTrue(yes.isFinishing());
        // Starting price, value and level price of upgrades 1 to 12, read at index n - 1.
        long[] prices = {75, 1000, 20000, 800000, 5000000, 70, 200000, 15000000, 1000000000L, 40000000000L, 900000000, 38000000000L};
        long[] values = {1, 5, 20, 100, 500, 1, 50, 1000, 8000, 40000, 9500, 42000};
        long[] levelPrices = {100000, 1000000, 5000000, 10000000, 10000000, 100000, 1500000, 70000000,
                9000000000L, 25000000000L, 8000000000L, 27000000000L};
        SharedPreferences upgrades = prefs("upgrades");
        for (int n = 1; n <= 12; n++) {
            assertEquals(0, upgrades.getLong(n + "amount", -1));
            assertEquals(0, upgrades.getInt(n + "level", -1));
            assertEquals(prices[n - 1], upgrades.getLong(n + "price", -1));
            assertEquals(values[n - 1], upgrades.getLong(n + "value", -1));
            assertEquals(levelPrices[n - 1], upgrades.getLong(n + "levelprice", -1));
        }
        // Money, total and level are back to 0, per click is back to 1, and per second is back to
        // 0.
        assertEquals(0, Main.getCurrentMoney());
        assertEquals(0, Main.getTotalMoney());
        assertEquals(0, Main.getLevel());
        assertEquals(1, Main.getClickValue());
        assertEquals(0, Main.getSecondValue());
    }
}
