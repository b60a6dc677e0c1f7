/*
 * Tests the result list and the detail screen of one record against the app's database. With no
 * records, a no-history message replaces the list; with one inserted record, the test follows it
 * from list row to detail, share and delete.
 */
package com.ralroren.typingspeedmaster.screen.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralroren.typingspeedmaster.R;
import com.ralroren.typingspeedmaster.db.TDataBase;
import com.ralroren.typingspeedmaster.screen.main.TMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The result list and one record's detail, on the shipped database. */
@RunWith(RobolectricTestRunner.class)
public class TTestResultTest {

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutRecordsTheListSaysNoHistory() {
        // Relies on the database holding no records when the screen opens.
        TTestResult screen = Robolectric.buildActivity(TTestResult.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nohistory).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.resultList).getVisibility());
    }

    @Test
    public void recordIsListedAndItsDetailSharedAndDeleted() throws Exception {
        TDataBase dataBase = new TDataBase(RuntimeEnvironment.getApplication());
        dataBase.createDataBase();
        // The arguments, as the later assertions read them back, are: right count, wrong count,
        // speed, accuracy, name, a timestamp, target text, typed text, duration and level.
        dataBase.RecordInsertion("12", "3", "24 WPM", "80", "Ann", "01-JAN-2026 10:00", "the cat sat", "the cot sat", "2 Minutes", "Medium");

        TTestResult results = Robolectric.buildActivity(TTestResult.class).setup().get();
        ListView list = results.findViewById(R.id.resultList);
        assertEquals(View.GONE, results.findViewById(R.id.nohistory).getVisibility());
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("Ann", text(item, R.id.name));
        // The row shortens the stored duration label from 2 Minutes to 2 Min.
        assertEquals("2 Min", text(item, R.id.time));
        assertEquals("Medium", text(item, R.id.level));

        // The click must start TDetailRecord, and its intent is then passed to the detail activity
        // so that it opens on the same record.
        list.performItemClick(item, 0, 0);
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertEquals(TDetailRecord.class.getName(), detail.getComponent().getClassName());

        TDetailRecord record = Robolectric.buildActivity(TDetailRecord.class, detail).setup().get();
        // Fields are read through the window's decor view, which is the root of the detail layout.
        View root = record.getWindow().getDecorView();
        assertEquals("Ann", text(root, R.id.name));
        assertEquals("24 WPM", text(root, R.id.speedTxt));
        assertEquals("80", text(root, R.id.accuracyTxt));
        assertEquals("12", text(root, R.id.rightcharacterTxt));
        assertEquals("3", text(root, R.id.wrongcharacterTxt));
        assertEquals("the cat sat", text(root, R.id.originaltxt));
        assertEquals("the cot sat", text(root, R.id.entertxt));

        record.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(record).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share action wraps an ACTION_SEND intent in a chooser; the text sent must include
        // the name, speed, short duration, level and the right count labelled Correct Word.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Ann") && shared.contains("24 WPM") && shared.contains("2 Min")
                && shared.contains("Medium") && shared.contains("Correct Word : 12"));

        record.findViewById(R.id.delete).performClick();
        // Delete removes the record from the database and returns to the main menu.
        assertEquals(0, dataBase.Records().getCount());
        assertEquals(TMain.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
    }
}
