/*
 * Tests the reading practice screen, which shows a paragraph a group of words at a time against a
 * countdown. The words shown are checked against the screen's paragraphTxt split on whitespace,
 * and time is moved forward by idling the main looper.
 */
package com.ralroren.typingspeedmaster.screen.read;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.ralroren.typingspeedmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TReadPracticeTest {

    private static String text(TReadPractice screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startShowsTheWordsAndTimeAtTheChosenPaceAndResetStartsOver() {
        TReadPractice screen = Robolectric.buildActivity(TReadPractice.class).setup().get();
        String[] words = screen.paragraphTxt.split("\\s+");

        // Picks 3 words per step and 250 words per minute from the two option dialogs, each being
        // the latest dialog opened.
        screen.findViewById(R.id.watspinner).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lin3).performClick();
        screen.findViewById(R.id.wpmspinner).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lin250).performClick();
        assertEquals("3", text(screen, R.id.watspinner));
        assertEquals("250", text(screen, R.id.wpmspinner));

        screen.findViewById(R.id.start).performClick();
        idle(10);
        assertEquals(words[0] + " " + words[1] + " " + words[2], text(screen, R.id.reading));
        // Ten milliseconds after start, the first group is on screen and the countdown already
        // reads one second below 10:00.
        assertEquals("09:59", text(screen, R.id.readingtiming));
        idle(250);
        assertEquals(words[3] + " " + words[4] + " " + words[5], text(screen, R.id.reading));

        screen.findViewById(R.id.reset).performClick();
        // Reset brings back the first group and the full 10:00.
        assertEquals(words[0] + " " + words[1] + " " + words[2], text(screen, R.id.reading));
        assertEquals("10:00", text(screen, R.id.readingtiming));
    }

    @Test
    public void startTappedAgainKeepsOneTimer() {
        TReadPractice screen = Robolectric.buildActivity(TReadPractice.class).setup().get();
        String[] words = screen.paragraphTxt.split("\\s+");
        screen.findViewById(R.id.start).performClick();
        idle(10);
        // After the second tap the reading shows the second word, and a further 1000 ms moves it
        // on by only one word, as a single running timer would.
        screen.findViewById(R.id.start).performClick();
        idle(10);
        assertEquals(words[1], text(screen, R.id.reading));
        idle(1000);
        assertEquals(words[2], text(screen, R.id.reading));
    }
}
