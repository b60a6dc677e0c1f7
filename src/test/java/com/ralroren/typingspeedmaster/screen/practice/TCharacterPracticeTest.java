/*
 * Drives the character practice screen under Robolectric: each key is entered by replacing the
 * input's text and idling the main looper, and the counters are then read back as strings. The
 * tests cover counts and accuracy, keeping the typed line aligned with the target, the per-minute
 * rate from the screen's clock fields, the unpaid layout and leaving the screen when paid.
 */
package com.ralroren.typingspeedmaster.screen.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralroren.typingspeedmaster.PaidState;
import com.ralroren.typingspeedmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TCharacterPracticeTest {

    private static String text(TCharacterPractice screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void press(TCharacterPractice screen, String key) {
        ((EditText) screen.findViewById(R.id.entercharacter)).setText(key);
        // Idling runs what the text change posted, so the counters are updated before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rightAndWrongKeysAreCountedWithAccuracyAndSpeed() {
        TCharacterPractice screen = Robolectric.buildActivity(TCharacterPractice.class).setup().get();
        press(screen, text(screen, R.id.txtCharacter));
        String shown = text(screen, R.id.txtCharacter);
        // The wrong key is any key other than the one shown: '~', unless the shown character is
        // '~' itself, in which case '`'. One right and one wrong give accuracy 1 of 2, or 50%.
        press(screen, shown.equals("~") ? "`" : "~");

        assertEquals("1", text(screen, R.id.rightcharacterTxt));
        assertEquals("1", text(screen, R.id.wrongcharacterTxt));
        assertEquals("50%", text(screen, R.id.accuracyTxt));
        assertTrue(text(screen, R.id.speedTxt).endsWith(" CPM"));
    }

    @Test
    public void theKeyOnWhichMoreCharactersAreAppendedIsScored() {
        TCharacterPractice screen = Robolectric.buildActivity(TCharacterPractice.class).setup().get();
        // Thirty keys, each the character shown at that moment, all count as right, so accuracy is
        // 30 of 30, or 100%.
        for (int i = 0; i < 30; i++) press(screen, text(screen, R.id.txtCharacter));
        assertEquals("30", text(screen, R.id.rightcharacterTxt));
        assertEquals("100%", text(screen, R.id.accuracyTxt));
    }

    @Test
    public void aSpaceOrTwoKeysBeforeTheClearKeepTheTypedLineInStepWithTheText() {
        TCharacterPractice screen = Robolectric.buildActivity(TCharacterPractice.class).setup().get();
        String first = text(screen, R.id.txtCharacter);
        // Entered in turn are a space, a plain key, and then a key sent together with the next one
        // as a single text; after all of these the typed line must still match the target.
        press(screen, " ");
        press(screen, first);
        String second = text(screen, R.id.txtCharacter);
        press(screen, second);
        press(screen, second + text(screen, R.id.txtCharacter));
        assertEquals(text(screen, R.id.originaltxt), text(screen, R.id.entertxt));
    }

    @Test
    public void charactersPerMinuteIsTheRateWithinAndAcrossClockMinutes() {
        TCharacterPractice screen = Robolectric.buildActivity(TCharacterPractice.class).setup().get();
        screen.hofdStart = screen.hofdEnd = 9;
        screen.startMinute = screen.endMinute = 30;
        screen.sStart = 10;
        screen.sEnd = 14;
        // 9:30:10 to 9:30:14 is 4 seconds, so 10 characters in 4 seconds is 150 per minute.
        assertEquals(150, screen.cmpCount(10));
        screen.hofdEnd = 10;
        screen.endMinute = 0;
        screen.sEnd = 10;
        // The end moves to 10:00:10, so the span crosses the hour: 30 minutes, or 1800 seconds,
        // and 150 characters over 30 minutes is 5 per minute.
        assertEquals(5, screen.cmpCount(150));
    }

    @Test
    public void unpaidScreenKeepsRoomForItsTextAfterTheAdsFail() {
        TCharacterPractice screen = Robolectric.buildActivity(TCharacterPractice.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup root = (ViewGroup) screen.findViewById(R.id.banner_container).getParent();
        // The scrolling text area is found as the sibling just before adstxt in the banner
        // container's parent, so this test depends on that child order in the layout.
        ScrollView mainArea = (ScrollView) root.getChildAt(root.indexOfChild(screen.findViewById(R.id.adstxt)) - 1);
        assertTrue(mainArea.getHeight() > 0);
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void paidUserLeavesByTheBackIconAndSystemBack() throws Exception {
        PaidState.set(true);
        TCharacterPractice screen = Robolectric.buildActivity(TCharacterPractice.class).setup().get();
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());

        TCharacterPractice other = Robolectric.buildActivity(TCharacterPractice.class).setup().get();
        assertFalse(other.isFinishing());
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
