package com.daltatra.getrich;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app inside Robolectric, its host here, as the launcher would.
 * mvn -q test -Dtest=Launch -Dtaps=step,step,...  where a step is the id name of a view or menu
 * item on the screen in front, "back", or "wait" (one second passes on the app's clocks).
 * Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private Activity shown;

    @Test
    public void run() throws Exception {
        // Frames wait for the clock instead of moving it, so the animations that a tap starts take
        // no game time; a frame is due 1 ms on, and settle() lets that 1 ms pass to draw it.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        for (String step : System.getProperty("taps", "").split(",")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            if (screens.isEmpty()) {
                System.out.println("(the app is closed; '" + step + "' is not done)");
                break;
            }
            System.out.println("> " + step);
            perform(step, front().get());
            settle();
        }
        if (!screens.isEmpty()) print(front().get());
    }

    private ActivityController<? extends Activity> front() {
        return screens.get(screens.size() - 1);
    }

    private void perform(String step, Activity activity) throws InterruptedException {
        if (step.equals("back")) {
            activity.onBackPressed();
            return;
        }
        if (step.equals("wait")) {
            // The app reads the wall clock too (time away), so a real second passes as well.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return;
        }
        int id = app.getResources().getIdentifier(step, "id", app.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view != null && view.isShown()) {
            if (view.isClickable() && view.isEnabled()) view.performClick();
            else System.out.println("(" + step + " is not clickable)");
            return;
        }
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem item = id == 0 ? null : menu.findItem(id);
        if (item != null && item.isVisible()) activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        else System.out.println("(no view or menu item '" + step + "' on this screen)");
    }

    /** Opens what the app started, closes what it finished, and prints the front when it changes. */
    private void settle() throws Exception {
        frame();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                open(next);
            } else {
                System.out.println("-> intent outside the app: " + next.getAction() + " " + next.getExtras());
            }
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = screens.get(i);
            if (!screen.get().isFinishing()) continue;
            boolean wasFront = i == screens.size() - 1;
            screens.remove(i);
            if (wasFront) {
                screen.pause();
                if (!screens.isEmpty()) front().restart().resume();
            }
            screen.stop().destroy();
        }
        frame();
        if (screens.isEmpty()) {
            System.out.println("(the app is closed)");
            shown = null;
        } else if (front().get() != shown) {
            print(front().get());
        }
    }

    private void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> below = screens.isEmpty() ? null : front();
        if (below != null) below.pause();
        screens.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null) below.stop();
    }

    private void print(Activity activity) {
        shown = activity;
        System.out.println("== " + activity.getClass().getSimpleName() + " (title: " + activity.getTitle() + ")");
        texts(activity.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   latest toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Prints each shown text, and each shown clickable view, with its id name where it has one. */
    private void texts(View view) {
        if (!view.isShown()) return;
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? app.getResources().getResourceEntryName(view.getId()) : null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + (id == null ? "" : "[" + id + "] ") + ((TextView) view).getText());
        } else if (id != null && view.isClickable()) {
            System.out.println("   [" + id + "] (image)");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
