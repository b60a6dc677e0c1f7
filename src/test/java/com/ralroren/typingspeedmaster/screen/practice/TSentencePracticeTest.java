/*
 * Tests the sentence practice screen, where a word is entered by setting the input to the word and
 * then to the word plus a space. The current word is found by its highlight colour, and the tests
 * follow it across the text while checking counts, the words-per-minute arithmetic and leaving the
 * screen when paid.
 */
package com.ralroren.typingspeedmaster.screen.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.ralroren.typingspeedmaster.PaidState;
import com.ralroren.typingspeedmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TSentencePracticeTest {

    private static String text(TSentencePractice screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns where the span coloured #f0bb55 starts in the shown text, or -1 when no span has
     * that colour.
     */
    private static int highlightStart(TSentencePractice screen) {
        Spanned shown = (Spanned) ((TextView) screen.findViewById(R.id.txtCharacter)).getText();
        for (ForegroundColorSpan span : shown.getSpans(0, shown.length(), ForegroundColorSpan.class)) {
            if (span.getForegroundColor() == Color.parseColor("#f0bb55")) return shown.getSpanStart(span);
        }
        return -1;
    }

    private static void type(TSentencePractice screen, String word) {
        EditText input = screen.findViewById(R.id.entercharacter);
        input.setText(word);
        input.setText(word + " ");
    }

    @Test
    public void rightAndWrongWordsAreCountedAndTheHighlightMoves() {
        TSentencePractice screen = Robolectric.buildActivity(TSentencePractice.class).setup().get();
        String[] words = text(screen, R.id.txtCharacter).split("\\s+");
        assertEquals(0, highlightStart(screen));

        type(screen, words[0]);
        // The highlight offsets assume the words are separated by exactly one space: after the
        // first word the highlight sits at that word's length plus 1, and after the second at both
        // lengths plus 2.
        assertEquals(words[0].length() + 1, highlightStart(screen));
        type(screen, "zzzz");
        assertEquals(words[0].length() + words[1].length() + 2, highlightStart(screen));

        assertEquals("1", text(screen, R.id.rightcharacterTxt));
        assertEquals("1", text(screen, R.id.wrongcharacterTxt));
        // The target-text record keeps both attempted words, including the wrong one.
        assertTrue(text(screen, R.id.originaltxt).startsWith(words[0] + " " + words[1]));
    }

    @Test
    public void wordsPerMinuteIsTheRateAcrossClockMinutes() {
        TSentencePractice screen = Robolectric.buildActivity(TSentencePractice.class).setup().get();
        screen.hofdayStart = screen.hofdayEnd = 9;
        screen.mStart = 30;
        screen.mEnd = 32;
        screen.sStart = 10;
        screen.sEnd = 40;
        // 9:30:10 to 9:32:40 is 150 seconds, so 10 words in 150 seconds is 4 per minute.
        assertEquals(4, screen.Wpm(10));
    }

    @Test
    public void paidUserLeavesByTheBackIconAndSystemBack() throws Exception {
        PaidState.set(true);
        TSentencePractice screen = Robolectric.buildActivity(TSentencePractice.class).setup().get();
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());

        TSentencePractice other = Robolectric.buildActivity(TSentencePractice.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
