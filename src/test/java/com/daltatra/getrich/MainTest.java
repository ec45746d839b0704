/*
 * Exercises the Main screen under Robolectric. Each test first writes the "stats", "upgrades" or
 * "timestamp" preferences, then builds Main, then advances its one-second timer with ticks() on
 * the main looper. Main keeps the round's figures in static fields, so tests read them through
 * Main's static getters rather than through the screen. Screens Main opens, including the games
 * achievement and leaderboard screens, are observed as started intents; sign-in failures are
 * observed as alert dialogs. LevelUpTest and StatsTest reuse the static helpers here through
 * static imports.
 */
package com.daltatra.getrich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * The same private preference files the app writes, opened through the Robolectric application
     * so tests can seed and read them.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Stats as a former round left them; refresh0 set so the one-time recalculation is done. */
    static SharedPreferences.Editor stats() {
        // Without refresh0, Main's first start rebuilds the upgrade figures and resets the level
        // to 0, as refreshRebuildsUpgradesOnceOnTheFirstStart shows. Tests that store a level
        // would then lose it.
        return prefs("stats").edit().putInt("refresh0", 1);
    }

    /** Lets n timer ticks pass; each tick comes a few milliseconds after a full second. */
    static void ticks(int n) {
        // For example, ticks(4) idles 4080 ms, which covers four ticks that each run a little
        // after their second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1020L * n));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int createdFrom(android.graphics.drawable.Drawable drawable) {
        // Returns the resource id the drawable was built from. This is how backgrounds and fairy
        // images are told apart.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ActivityController<Main> start() {
        // setup() creates, starts and resumes Main, and resuming runs the first timer tick at
        // once.
        return Robolectric.buildActivity(Main.class).setup();
    }

    @Test
    public void startShowsStoredFiguresAndTicks() {
        stats().putLong("current", 1234567).putLong("total", 500000).putLong("click", 3)
                .putLong("second", 20).putInt("level", 0).commit();
        Main main = start().get();
        assertEquals("Current: 1,23 Million", text(main, R.id.totals));
        assertEquals("per Second: 20 (+0%)", text(main, R.id.second));
        assertEquals("per Click: 3", text(main, R.id.clickMoney));
        assertEquals("Level: 0", text(main, R.id.level));
        assertEquals(" (50%)", text(main, R.id.percent));
        ticks(1);
        // One tick adds 2 × 20: the payout made when Main resumed and the one a second later.
        assertEquals(1234567 + 2 * 20, Main.getCurrentMoney());
    }

    @Test
    public void backgroundFollowsTheStoredLevel() {
        // Level 3 keeps the plain colour background, 4 and 5 use bg2, 6 and 7 use bg3, and 8 and
        // 10 use bg4. The last stored level, 10, is also what the final start reads to show
        // "(Maxed out)".
        int[] levels = {3, 4, 5, 6, 7, 8, 10};
        int[] backgrounds = {0, R.drawable.bg2, R.drawable.bg2, R.drawable.bg3, R.drawable.bg3, R.drawable.bg4, R.drawable.bg4};
        for (int i = 0; i < levels.length; i++) {
            stats().putInt("level", levels[i]).commit();
            Main main = start().get();
            View rl = main.findViewById(R.id.RL);
            if (backgrounds[i] == 0) assertTrue(rl.getBackground() instanceof android.graphics.drawable.ColorDrawable);
            else assertEquals("level " + levels[i], backgrounds[i], createdFrom(rl.getBackground()));
        }
        assertEquals("(Maxed out)", text(start().get(), R.id.percent));
    }

    @Test
    public void tapAddsClickValueTimesBonusAndPlaysOnePopup() {
        stats().putLong("click", 2).commit();
        Main main = start().get();
        // A single tap must start an animation on exactly one of the 22 popup views.
        main.findViewById(R.id.triforce).performClick();
        int animated = 0;
        int[] popups = {R.id.popup1, R.id.popup2, R.id.popup3, R.id.popup4, R.id.popup5, R.id.popup6, R.id.popup7,
                R.id.popup8, R.id.popup9, R.id.popup10, R.id.popup11, R.id.popup12, R.id.popup13, R.id.popup14,
                R.id.popup15, R.id.popup16, R.id.popup17, R.id.popup18, R.id.popup19, R.id.popup20, R.id.popup21, R.id.popup22};
        for (int popup : popups) if (main.findViewById(popup).getAnimation() != null) animated++;
        assertEquals(1, animated);
        main.findViewById(R.id.triforce).performClick();
        main.findViewById(R.id.triforce).performClick();
        // Three taps at click value 2 with no bonus give 6, added to current, total and click
        // count alike; the text updates right away, without a tick.
        assertEquals(6, Main.getCurrentMoney());
        assertEquals(6, Main.getTotalMoney());
        assertEquals(3, Main.getClicks());
        assertEquals("Current: 6", text(main, R.id.totals));
    }

    @Test
    public void incomeIsSavedEveryFifthTickAndRestored() {
        // 100 per second with 100 red fairy seconds and 3000 clicks pays 102 per tick, which is
        // 0.02 bonus on top of 100.
        stats().putLong("second", 100).putInt("clickerBonus", 100).putLong("totalClick", 3000).commit();
        start();
        // The first tick runs at the start; the fifth saves.
        assertEquals(102, Main.getCurrentMoney());
        // Start's tick plus three more makes four, and still nothing is saved.
        ticks(3);
        assertEquals(0, prefs("stats").getLong("current", 0));
        ticks(1);
        // The fifth tick saves 5 × 102 = 510 as current money, and also records 510 as the highest
        // money and 102 as the highest income per second.
        assertEquals(510, prefs("stats").getLong("current", 0));
        assertEquals(510, prefs("stats").getLong("maxMoney", 0));
        assertEquals(102, prefs("stats").getLong("maxSecond", 0));
        // Only the in-memory figure is zeroed, so the restart must read the saved 510 and add one
        // more tick of 102.
        Main.setCurrentMoney(0);
        start();
        assertEquals(510 + 102, Main.getCurrentMoney());
        assertEquals(3000, Main.getClicks());
    }

    @Test
    public void fairyStagesFollowTwentyTapsPerWindow() {
        stats().putLong("click", 2).commit();
        Main main = start().get();
        ImageView fairy = (ImageView) main.findViewById(R.id.indicator);
        for (int window = 1; window <= 4; window++) {
            for (int i = 0; i < 20; i++) main.findViewById(R.id.triforce).performClick();
            ticks(window == 1 ? 4 : 5);
            if (window == 1) {
                assertEquals(R.drawable.greatfairy, createdFrom(fairy.getDrawable()));
                assertEquals("per Click: 3", text(main, R.id.clickMoney));
            }
        }
        assertEquals(R.drawable.normalfairy, createdFrom(fairy.getDrawable()));
        assertEquals("per Click: 4", text(main, R.id.clickMoney));
        // Per click is now 4, so one tap adds exactly 4.
        long money = Main.getCurrentMoney();
        main.findViewById(R.id.triforce).performClick();
        assertEquals(money + 4, Main.getCurrentMoney());
        // red fairy seconds count while the bonus is 2; 19 taps drop it
        int redSeconds = Main.clickerBonus;
        // Together with the tap above, this makes 19 taps in the window.
        for (int i = 0; i < 18; i++) main.findViewById(R.id.triforce).performClick();
        ticks(5);
        assertEquals(redSeconds + 5, Main.clickerBonus);
        assertEquals(R.drawable.smallfairy, createdFrom(fairy.getDrawable()));
        assertEquals("per Click: 2", text(main, R.id.clickMoney));
    }

    @Test
    public void levelUpPassesEachThresholdOpensGotLeveledAndChangesBackground() {
        // A total of exactly 1000000 is not enough for level 1, so the level stays 0 and no
        // GotLeveled screen opens.
        stats().putLong("total", 1000000).commit();
        Main main = start().get();
        ticks(1);
        assertEquals(0, Main.getLevel());
        assertNull(nextStarted());
        // One tick can pass several thresholds. 45000001 lifts the level from 0 to 3 and opens
        // GotLeveled once for each level gained, three intents in all.
        Main.setTotalMoney(45000001);
        ticks(1);
        assertEquals(3, Main.getLevel());
        for (int i = 0; i < 3; i++) assertEquals(GotLeveled.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
        assertTrue(main.findViewById(R.id.RL).getBackground() instanceof android.graphics.drawable.ColorDrawable);
        // Each pair is a total and the level and background it must lead to after one tick.
        int[][] steps = {{120000001, 4, R.drawable.bg2}, {1000000001, 6, R.drawable.bg3}};
        for (int[] step : steps) {
            Main.setTotalMoney(step[0]);
            ticks(1);
            assertEquals(step[1], Main.getLevel());
            assertEquals(step[2], createdFrom(main.findViewById(R.id.RL).getBackground()));
        }
        // This total is past the int range, so it is parsed as a long instead of being put in the
        // int table above.
        Main.setTotalMoney(Long.parseLong("9500000001"));
        ticks(1);
        assertEquals(8, Main.getLevel());
        assertEquals(R.drawable.bg4, createdFrom(main.findViewById(R.id.RL).getBackground()));

        // GotLeveled reads Main's current level, 8 here. Its button finishes the screen, and at
        // level 10 it shows the maximum-level text instead.
        ActivityController<GotLeveled> leveled = Robolectric.buildActivity(GotLeveled.class).setup();
        assertEquals("You've reached Level 8 and can now level up your upgrades.", text(leveled.get(), R.id.textView6));
        leveled.get().findViewById(R.id.yeah).performClick();
        assertTrue(leveled.get().isFinishing());
        Main.setLevel(10);
        assertTrue(text(Robolectric.buildActivity(GotLeveled.class).setup().get(), R.id.textView6).startsWith("You've reached the Maximum Level."));
    }

    @Test
    public void awayTimeIsCreditedOnResume() {
        // While paused, ticks at 10 per second pay nothing. A saved time 100 seconds back is
        // credited on resume as 200, and the same amount is reported in a toast.
        stats().putLong("second", 10).commit();
        ActivityController<Main> controller = start();
        long money = Main.getCurrentMoney();
        controller.pause();
        ticks(2);
        assertEquals("no income while away", money, Main.getCurrentMoney());
        prefs("timestamp").edit().putLong("savedTime", System.currentTimeMillis() / 1000 - 100).commit();
        controller.resume();
        assertEquals(money + 200, Main.getCurrentMoney());
        assertEquals("You earned 200 Rupees in background.", ShadowToast.getTextOfLatestToast());
        // below 5 per second a paused tick still pays 1
        Main.setSecondValue(3);
        controller.pause();
        money = Main.getCurrentMoney();
        ticks(2);
        // Two paused ticks at 3 per second add 1 each, so 2 in all.
        assertEquals(money + 2, Main.getCurrentMoney());
    }

    @Test
    public void upgradesButtonOpensUpgrades() {
        Main main = start().get();
        main.findViewById(R.id.upgrades).performClick();
        // Only the started intent is checked; the Upgrades screen itself is not built here.
        assertEquals(Upgrades.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signInAndOutFollowTheImagesAndButtons() {
        // Main starts signed in, so the sign-in button is hidden at once. The signIn image is gone
        // only after four ticks.
        Main main = start().get();
        assertTrue(Main.isSignedIn());
        assertEquals(View.GONE, main.findViewById(R.id.sign_in_button).getVisibility());
        ticks(4);
        assertEquals(View.GONE, main.findViewById(R.id.signIn).getVisibility());
        // Two rounds check that sign-out and sign-in alternate more than once. The signed-in flag
        // flips right after each tap, while the other image's visibility is checked only after
        // five ticks.
        for (int round = 0; round < 2; round++) {
            main.findViewById(R.id.signOut).performClick();
            assertFalse(Main.isSignedIn());
            assertEquals(View.VISIBLE, main.findViewById(R.id.signIn).getVisibility());
            ticks(5);
            assertEquals(View.GONE, main.findViewById(R.id.signOut).getVisibility());
            main.findViewById(R.id.signIn).performClick();
            ticks(5);
            assertTrue(Main.isSignedIn());
            assertEquals(View.VISIBLE, main.findViewById(R.id.signOut).getVisibility());
        }
        main.findViewById(R.id.sign_out_button).performClick();
        assertFalse(Main.isSignedIn());
        assertEquals(View.VISIBLE, main.findViewById(R.id.sign_in_button).getVisibility());
        main.findViewById(R.id.sign_in_button).performClick();
        // The sign-in started by the button completes only when the main looper runs its pending
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Main.isSignedIn());
        assertEquals(View.GONE, main.findViewById(R.id.sign_in_button).getVisibility());
    }

    @Test
    public void failedSignInShowsTheMessageOnceUntilTheNextTap() {
        Main main = start().get();
        main.onConnectionFailed(new com.google.android.gms.common.ConnectionResult());
        assertFalse(Main.isConnected);
        assertEquals("Failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.reset();
        main.onConnectionFailed(new com.google.android.gms.common.ConnectionResult());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        main.findViewById(R.id.signIn).performClick();
        main.onConnectionFailed(new com.google.android.gms.common.ConnectionResult());
        assertEquals("Failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.reset();
        main.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertEquals(main.getString(R.string.signin_failure), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void achievementsUnlockByClicksMoneyLevelAndAmounts() {
        // These stored counts are read at start. The started intent's "unlocked" extra lists the
        // achievement names they unlock, compared as one string, so the order counts too.
        stats().putLong("totalClick", 5000).putLong("total", 1000000).putInt("level", 10).commit();
        prefs("upgrades").edit().putLong("1amount", 100).putLong("12amount", 20).commit();
        Main main = start().get();
        main.findViewById(R.id.achievements).performClick();
        Intent shown = nextStarted();
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shown.getAction());
        assertEquals("[achievement_click1, achievement_click2, achievement_rupee1, achievement_rupee2, amount1, amount2, amount30, max_level]",
                shown.getStringExtra("unlocked"));
        // signed out, neither the image nor the menu item opens the screen
        main.findViewById(R.id.signOut).performClick();
        main.findViewById(R.id.achievements).performClick();
        assertNull(nextStarted());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.achievement));
        assertNull(nextStarted());
    }

    @Test
    public void leaderboardsGetTheFiveScores() {
        // Five scores are sent: 6000 clicks; per click 9; per second 102 (100 plus 0.02 bonus from
        // 6000 clicks); rupees 777 plus start's first tick of 102; and bonus 2.
        stats().putLong("totalClick", 6000).putLong("total", 777).putLong("click", 9).putLong("second", 100).commit();
        Main main = start().get();
        main.findViewById(R.id.leaderboards).performClick();
        Intent shown = nextStarted();
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", shown.getAction());
        assertEquals(6000, shown.getLongExtra("leaderboard_clicks", -1));
        assertEquals(9, shown.getLongExtra("leaderboard_perclick", -1));
        assertEquals(102, shown.getLongExtra("leaderboard_persecond", -1));
        assertEquals(777 + 102, shown.getLongExtra("leaderboard_rupees", -1));
        assertEquals(2, shown.getLongExtra("leaderboard_bonus", -1));
        main.findViewById(R.id.signOut).performClick();
        main.findViewById(R.id.leaderboards).performClick();
        assertNull(nextStarted());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.leaderboard));
        assertNull(nextStarted());
    }

    @Test
    public void backStopsTheTimerSubmitsAndDisconnects() {
        stats().putLong("second", 10).commit();
        Main main = start().get();
        // Back finishes the screen and signs out. It also stores the total under
        // leaderboard_rupees in the "games" preferences and stops the timer, so three more ticks
        // add nothing.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertFalse(Main.isSignedIn());
        assertEquals(Main.getTotalMoney(), prefs("games").getLong("leaderboard_rupees", -1));
        long money = Main.getCurrentMoney();
        ticks(3);
        assertEquals(money, Main.getCurrentMoney());
    }

    @Test
    public void aScreenCreatedAnewRunsOneTimer() {
        stats().putLong("current", 100).putLong("second", 20).commit();
        // recreate() destroys Main and builds a new one. If both timers kept running, one tick
        // would add more than 2 × 20.
        start().recreate();
        ticks(1);
        assertEquals(100 + 2 * 20, Main.getCurrentMoney());
    }

    @Test
    public void refreshRebuildsUpgradesOnceOnTheFirstStart() {
        prefs("stats").edit().putInt("level", 5).commit();
        prefs("upgrades").edit().putLong("1amount", 2).putInt("1level", 1).putInt("7level", 2).commit();
        start();
        SharedPreferences upgrades = prefs("upgrades");
        assertEquals(87, upgrades.getLong("1price", 0));
        assertEquals(1000, upgrades.getLong("2price", 0));
        assertEquals(2, upgrades.getLong("1value", 0));
        assertEquals(200, upgrades.getLong("7value", 0));
        assertEquals(300000, upgrades.getLong("1levelprice", 0));
        assertEquals(1500000 * 9, upgrades.getLong("7levelprice", 0));
        assertEquals(0, Main.getLevel());
        // A third upgrade-1 purchase is stored before the second start. The price stays 87, so the
        // rebuild ran only on the first start.
        upgrades.edit().putLong("1amount", 3).commit();
        start();
        assertEquals(87, upgrades.getLong("1price", 0));
    }
}
