/*
 * Tests the setup screen that comes before a typing test: a name dialog opens with the screen, the
 * duration and level are chosen from dialogs, and start opens the test only once a valid name is
 * set.
 */
package com.ralroren.typingspeedmaster.screen.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.ralroren.typingspeedmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TTestTest {

    private static void enterName(String name) {
        // Fills and saves whichever dialog opened last, which on a fresh screen is the name
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.entername)).setText(name);
        dialog.findViewById(R.id.save).performClick();
    }

    @Test
    public void emptyNameIsRefusedAndTheTestDoesNotStart() {
        TTest screen = Robolectric.buildActivity(TTest.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        enterName("");
        assertEquals("Invalid Value", ((EditText) dialog.findViewById(R.id.entername)).getError().toString());

        // With the name refused, start opens no activity.
        screen.findViewById(R.id.startTest).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void nameDurationAndLevelAreSetThenStartOpensTheTest() {
        TTest screen = Robolectric.buildActivity(TTest.class).setup().get();
        enterName("Ann");

        screen.findViewById(R.id.setTestTime).performClick();
        // The option with id m3 sets the duration to 5 Minutes.
        ShadowDialog.getLatestDialog().findViewById(R.id.m3).performClick();
        screen.findViewById(R.id.setTestType).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.hard).performClick();

        assertEquals("5 Minutes", ((TextView) screen.findViewById(R.id.setTestTime)).getText().toString());
        assertEquals("Hard", ((TextView) screen.findViewById(R.id.setTestType)).getText().toString());
        SharedPreferences prefs = screen.getSharedPreferences("TypingTestPref", 0);
        // The choices are kept under starttime and testtype in TypingTestPref, the same keys
        // TStartTestTest writes before it opens the test screen.
        assertEquals("5 Minutes", prefs.getString("starttime", null));
        assertEquals("Hard", prefs.getString("testtype", null));

        screen.findViewById(R.id.startTest).performClick();
        assertEquals(TStartTest.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The name is kept in a static field of TTest, where the test screen's tests also set it.
        assertEquals("Ann", TTest.enteruserName);
    }
}
