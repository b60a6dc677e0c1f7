/*
 * Tests the word practice screen: a word is submitted by setting the input to it and then to it
 * plus a space, and the counts and the words-per-minute arithmetic are checked.
 */
package com.ralroren.typingspeedmaster.screen.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralroren.typingspeedmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TWordPracticeTest {

    private static String text(TWordPractice screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(TWordPractice screen, String word) {
        EditText input = screen.findViewById(R.id.entercharacter);
        input.setText(word);
        input.setText(word + " ");
    }

    @Test
    public void rightAndWrongWordsAreCounted() {
        TWordPractice screen = Robolectric.buildActivity(TWordPractice.class).setup().get();
        String first = text(screen, R.id.txtCharacter);
        type(screen, first);
        type(screen, "zzzz");

        assertEquals("1", text(screen, R.id.rightcharacterTxt));
        assertEquals("1", text(screen, R.id.wrongcharacterTxt));
        // One right word and one wrong word give accuracy 1 of 2, shown as 50%.
        assertEquals("50%", text(screen, R.id.accuracyTxt));
        assertTrue(text(screen, R.id.originaltxt).startsWith(first + " "));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mainillenes).getVisibility());
    }

    @Test
    public void wordsPerMinuteIsTheRateWithinAndAcrossClockMinutesAndHours() {
        TWordPractice screen = Robolectric.buildActivity(TWordPractice.class).setup().get();
        screen.hofdStart = screen.hofdEnd = 9;
        screen.startMinute = screen.endMinute = 30;
        screen.sStart = 10;
        screen.sEnd = 40;
        // 9:30:10 to 9:30:40 is 30 seconds, so 10 words give 20 per minute; ending at 9:32:40
        // instead makes 150 seconds and 4 per minute.
        assertEquals(20, screen.wpmCount(10));
        screen.endMinute = 32;
        assertEquals(4, screen.wpmCount(10));
        screen.hofdEnd = 10;
        screen.endMinute = 0;
        screen.sEnd = 10;
        // Ending at 10:00:10 crosses the hour: 1800 seconds, so 150 words give 5 per minute.
        assertEquals(5, screen.wpmCount(150));
    }
}
