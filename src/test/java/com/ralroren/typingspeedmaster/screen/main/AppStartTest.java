/*
 * Starts the app as a launcher would: the launch intent comes from the package manager, so the
 * test follows the manifest's launcher entry rather than naming a class. It then steps the main
 * looper to just before and at 5 s, checks the handover to TMain and the splash finishing, and
 * builds TMain from the same intent to print and count its menu.
 */
package com.ralroren.typingspeedmaster.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralroren.typingspeedmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start job: the launcher activity that the manifest declares shows its splash, and 5 s later the main menu. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensMainMenuAfterFiveSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(TSplash.class, launcher);
        assertTrue(splash.findViewById(R.id.lotti).isShown());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        // peek leaves the queue untouched; at 4.9 s nothing has been started.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // 100 ms more reaches 5 s, when TMain is started and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TMain.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        TMain main = Robolectric.buildActivity(TMain.class, next).setup().get();
        ViewGroup menu = main.findViewById(R.id.container);
        System.out.println("Main menu:");
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Clickable children are printed as TextViews; a clickable child of another type would
            // make the cast throw.
            if (menu.getChildAt(i).isClickable()) System.out.println("  " + ((TextView) menu.getChildAt(i)).getText());
        }
        // All 11 children count, clickable or not.
        assertEquals(11, menu.getChildCount());
    }
}
