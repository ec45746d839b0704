/*
 * Checks that every secondary screen builds with its title and is resumed, and that three screens'
 * one-second refresh loops are removed once they are destroyed. A dynamic proxy stands in for the
 * lifecycle callbacks: it records only onActivityResumed and returns null for every other
 * callback.
 */
package com.daltatra.getrich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenStarts() {
        List<Activity> resumed = new ArrayList<>();
        // A proxy avoids writing out every callback method, and returning null is enough because
        // the callbacks return nothing.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onActivityResumed")) resumed.add((Activity) args[0]);
                    return null;
                }));
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Main is built first so its static figures exist before the other screens read them.
        assertTrue(((TextView) main.findViewById(R.id.totals)).getText().toString().startsWith("Current: "));
        // LevelUp reads the chosen upgrade while it is created, so the upgrade is set before the
        // loop reaches it.
        Upgrades.setLevelUpGrade("Eins");
        Class<?>[] screens = {Upgrades.class, LevelUp.class, Stats.class, Reset.class, GotLeveled.class, Instructions.class};
        String[] titles = {"Upgrades", "Level Up", "Statistics", "Rupee Clicker", "Hey, you leveled up!", "Instructions"};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            assertEquals(titles[i], screen.getTitle().toString());
            // Main was resumed first at index 0, so the screen at position i in the table is
            // expected at index i + 1.
            assertEquals(screen, resumed.get(i + 1));
        }
        assertEquals(main, resumed.get(0));
    }

    @Test
    public void refreshLoopsStopWhenTheirScreensClose() {
        // Each screen is taken through its whole lifecycle. Afterwards, its handler must hold no
        // pending run of its refresh runnable, or the loop would outlive the screen.
        Upgrades upgrades = Robolectric.buildActivity(Upgrades.class).setup().pause().stop().destroy().get();
        assertFalse(upgrades.upgradeTimerHandler.hasCallbacks(upgrades.upgradeTimerRunnable));
        // As above, LevelUp needs a chosen upgrade before it can be built.
        Upgrades.setLevelUpGrade("Eins");
        LevelUp levelUp = Robolectric.buildActivity(LevelUp.class).setup().pause().stop().destroy().get();
        assertFalse(levelUp.timerHandler.hasCallbacks(levelUp.timerRunnable));
        Stats stats = Robolectric.buildActivity(Stats.class).setup().pause().stop().destroy().get();
        assertFalse(stats.statstimerHandler.hasCallbacks(stats.statstimerRunnable));
    }
}
