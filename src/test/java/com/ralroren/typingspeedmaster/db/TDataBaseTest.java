/*
 * Each test gets a TDataBase on the Robolectric application with the asset copied in @Before; the
 * tests then read text rows, insert and delete a record through the same helper, and check that a
 * copy without the asset throws and leaves no database file.
 */
package com.ralroren.typingspeedmaster.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TDataBase on the shipped asset: the copy lands where the helper opens it, texts and records work. */
@RunWith(RobolectricTestRunner.class)
public class TDataBaseTest {
    private TDataBase dataBase;

    @Before
    public void copyAsset() throws Exception {
        dataBase = new TDataBase(RuntimeEnvironment.getApplication());
        dataBase.createDataBase();
    }

    @Test
    public void everyTextColumnHasFirstAndLastRow() {
        // Rows 1 and 100 are taken as the first and last sno; each text column must be non-empty
        // at both.
        for (int sno : new int[]{1, 100}) {
            assertFalse(dataBase.Characters(sno).isEmpty());
            assertFalse(dataBase.Words(sno).isEmpty());
            assertFalse(dataBase.ParagraphEasy(sno).isEmpty());
            assertFalse(dataBase.ParagraphMedium(sno).isEmpty());
            assertFalse(dataBase.ParagraphHard(sno).isEmpty());
        }
    }

    @Test
    public void recordIsStoredInTheColumnsTheResultListReadsAndDeleted() {
        dataBase.RecordInsertion("5", "2", "30 WPM", "71", "Ann", "01-JAN-2026 10:00", "the cat", "the cot", "1 Minute", "Easy");
        Cursor cursor = dataBase.Records();
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        String[] expected = {"5", "2", "30 WPM", "71", "Ann", "01-JAN-2026 10:00", "the cat", "the cot", "1 Minute", "Easy"};
        // Column 0 holds the record id and columns 1 to 10 the ten arguments in call order, so
        // column 3 reads "30 WPM".
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], cursor.getString(i + 1));
        String recordID = cursor.getString(0);
        cursor.close();

        dataBase.RecordDeleted(recordID);
        Cursor after = dataBase.Records();
        assertEquals(0, after.getCount());
        after.close();
    }

    @Test
    public void failedCopyIsReportedAndLeavesNoFileThatPassesAsTheDatabase() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Deleting first removes the copy made in @Before, so a file found afterwards can only
        // come from the failed copy.
        app.deleteDatabase("typingmaster.db");
        Context noAsset = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                // The system AssetManager lacks the app's asset, so opening it fails while
                // database paths still resolve through the wrapped application.
                return Resources.getSystem().getAssets();
            }
        };
        boolean reported = false;
        try {
            new TDataBase(noAsset).createDataBase();
        } catch (Error expected) {
            reported = true;
        }
        assertTrue(reported);
        assertFalse(app.getDatabasePath("typingmaster.db").exists());
    }
}
