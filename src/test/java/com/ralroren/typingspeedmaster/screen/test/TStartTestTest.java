/*
 * Tests the running typing test. Setup stores a one-minute Medium test and a user name where the
 * setup screen keeps them, then builds the screen. Words are submitted by setting the word and
 * then the word plus a space, and results are read from the counters, from the one saved record
 * and from the next started activity.
 */
package com.ralroren.typingspeedmaster.screen.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.ralroren.typingspeedmaster.R;
import com.ralroren.typingspeedmaster.db.TDataBase;
import com.ralroren.typingspeedmaster.screen.result.TTestResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TStartTestTest {
    private TStartTest screen;
    private EditText input;

    @Before
    public void startTest() {
        // Written before the activity is built, because the screen is expected to start from these
        // values, as the 01:00 label and the saved name and level show.
        RuntimeEnvironment.getApplication().getSharedPreferences("TypingTestPref", 0).edit()
                .putString("starttime", "1 Minute").putString("testtype", "Medium").commit();
        TTest.enteruserName = "Ann";
        screen = Robolectric.buildActivity(TStartTest.class).setup().get();
        input = screen.findViewById(R.id.entercharacter);
    }

    private String shownWord(int index) {
        return ((TextView) screen.findViewById(R.id.txtCharacter)).getText().toString().split("\\s+")[index];
    }

    private void type(String word) {
        input.setText(word);
        input.setText(word + " ");
    }

    /**
     * Asserts that exactly one record was saved and returns its first 11 columns as strings. From
     * column 1 onward the columns follow the RecordInsertion argument order, so the right count is
     * column 1, wrong 2, accuracy 4, name 5, duration 9 and level 10.
     */
    private String[] savedRecord() {
        Cursor cursor = new TDataBase(screen).Records();
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        String[] row = new String[11];
        for (int i = 0; i < row.length; i++) row[i] = cursor.getString(i);
        cursor.close();
        return row;
    }

    @Test
    public void rightAndWrongWordsAreCountedAndStopSavesTheRecord() {
        assertEquals("01:00", ((TextView) screen.findViewById(R.id.starttime)).getText().toString());
        String first = shownWord(0);
        // Typing the first letter correctly colours the first shown character #49a554.
        input.setText(first.substring(0, 1));
        Spanned shown = (Spanned) ((TextView) screen.findViewById(R.id.txtCharacter)).getText();
        ForegroundColorSpan span = shown.getSpans(0, 1, ForegroundColorSpan.class)[0];
        assertEquals(Color.parseColor("#49a554"), span.getForegroundColor());

        type(first);
        type("zzzz");
        assertEquals(1, screen.countRight);
        assertEquals(1, screen.countWrong);

        screen.findViewById(R.id.stop).performClick();
        String[] row = savedRecord();
        assertEquals("1", row[1]);
        assertEquals("1", row[2]);
        // Accuracy is saved as a bare number, so 1 of 2 is stored as 50, with no percent sign.
        assertEquals("50", row[4]);
        assertEquals("Ann", row[5]);
        assertEquals("1 Minute", row[9]);
        assertEquals("Medium", row[10]);
        assertEquals(TTestResult.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void timeRunningOutSavesTheRecordAndOpensTheResults() {
        type(shownWord(0));
        // After 30 of the 60 seconds the label reads 00:3 followed by any digit, which leaves room
        // for tick timing; the next 35 seconds pass the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(((TextView) screen.findViewById(R.id.starttime)).getText().toString().startsWith("00:3"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));

        String[] row = savedRecord();
        assertEquals("1", row[1]);
        assertEquals("0", row[2]);
        assertEquals("Ann", row[5]);
        assertEquals(TTestResult.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetGoesBackToTheSetupAndTheAbandonedTestSavesNothing() {
        type(shownWord(0));
        screen.findViewById(R.id.reset).performClick();
        assertEquals(TTest.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // 65 seconds is past the one-minute limit, so a countdown still running for the abandoned
        // test would have saved a record and opened the results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals(0, new TDataBase(screen).Records().getCount());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void wordsPerMinuteIsTheRateWithinAndAcrossClockMinutes() {
        screen.hofDayStart = screen.hofdayEnd = 10;
        screen.mStart = screen.mEnd = 5;
        screen.sStart = 10;
        screen.sEnd = 40;
        // 10:05:10 to 10:05:40 is 30 seconds, so 10 words give 20 per minute; ending at 10:07:40
        // makes 150 seconds and 4 per minute.
        assertEquals(20, screen.getWPM(10));
        screen.mEnd = 7;
        assertEquals(4, screen.getWPM(10));
    }
}
