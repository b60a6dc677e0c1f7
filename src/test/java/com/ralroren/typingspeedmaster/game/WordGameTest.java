/*
 * Runs the same three checks on the block and fish games, each helper taking the activity class
 * and the SharedPreferences file that game keeps its score and level key in. Words are typed
 * through Keys on the on-screen keyboard, and the main looper is advanced by fixed amounts so
 * timed word changes and restarts happen at known points.
 */
package com.ralroren.typingspeedmaster.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralroren.typingspeedmaster.R;
import com.ralroren.typingspeedmaster.db.TDataBase;
import com.ralroren.typingspeedmaster.game.blockGame.BlockGame;
import com.ralroren.typingspeedmaster.game.fish.FishGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The block and fish games: a word typed on the on-screen keys scores 5, the 11th levels up, clear resets. */
@RunWith(RobolectricTestRunner.class)
public class WordGameTest {

    @Before
    public void sounds() {
        Keys.registerSounds();
    }

    private static String text(Activity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static void wordsScoreFiveEachAndTheEleventhLevelsUp(Class<? extends Activity> type, String prefsName) throws Exception {
        // setup() drives the activity to resumed and visible; btn_star then starts play with a
        // word in txt_show_word.
        Activity game = Robolectric.buildActivity(type).setup().get();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(prefsName, 0);
        game.findViewById(R.id.btn_star).performClick();
        for (int word = 1; word <= 11; word++) {
            Keys.type(game, text(game, R.id.txt_show_word));
            // Each word adds 5: after word 3 the stored score is 15 and the label reads " 15" with
            // a leading space.
            assertEquals(5 * word, prefs.getInt("score", 0));
            assertEquals(" " + 5 * word, text(game, R.id.txt_scoreText));
            // The level key stays 0 through the tenth word; only the eleventh writes 2.
            if (word < 11) assertEquals(0, prefs.getInt("key", 0));
            // 250 ms lets the next word appear before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertEquals(2, prefs.getInt("key", 0));
        // A level-up finishes this screen and starts a new instance of the same class.
        assertTrue(game.isFinishing());
        assertEquals(type.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    private static void capsShowsSymbolsAndClearResetsLevelAndScore(Class<? extends Activity> type, String prefsName) throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(prefsName, 0);
        // commit writes synchronously, so the screen built next already sees level 3 and score 40
        // in onCreate.
        prefs.edit().putInt("key", 3).putInt("score", 40).commit();
        Activity game = Robolectric.buildActivity(type).setup().get();
        assertEquals("Level:  3", text(game, R.id.level));

        Keys.press(game, "a");
        // caps turns each digit key into the symbol at the same index in Keys' shifted row, n1 to
        // "!" and n0 to ")"; a second press restores the digits.
        Keys.press(game, "caps");
        assertEquals("!", text(game, R.id.n1));
        assertEquals(")", text(game, R.id.n0));
        Keys.press(game, "caps");
        assertEquals("1", text(game, R.id.n1));

        game.findViewById(R.id.clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reading with default -1 makes a missing key fail instead of passing as 0.
        assertEquals(0, prefs.getInt("key", -1));
        assertEquals(0, prefs.getInt("score", -1));
        Intent restart = shadowOf(game).getNextStartedActivity();
        // The restart intent builds the fresh screen, which shows "Level:  1" and a zero score
        // after the reset.
        Activity again = Robolectric.buildActivity(type, restart).setup().get();
        assertEquals("Level:  1", text(again, R.id.level));
        assertEquals("Score:  0", text(again, R.id.txt_scoreText));
    }

    /**
     * Level 1 loads a new word every 450 s. After it has walked to the row's last words, the shown
     * word still scores; a match restarts the cycle instead of adding one; destroying the screen
     * ends it.
     */
    private static void wordCycleKeepsTheShownWordAndEndsWithTheScreen(Class<? extends Activity> type, String prefsName) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
        Activity game = controller.get();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(prefsName, 0);
        game.findViewById(R.id.btn_star).performClick();
        // rowLength counts the space-separated words in row 1 of Words; stepping rowLength - 2
        // cycles of 450 s brings the game to the row's last words, e.g. 18 cycles or 8100 s for 20
        // words.
        int rowLength = new TDataBase(game).Words(1).split(" ").length;
        for (int cycle = 0; cycle < rowLength - 2; cycle++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(450));
        }
        // 100 s more puts the typing inside the next cycle rather than at its boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        long typed = SystemClock.uptimeMillis();
        Keys.type(game, text(game, R.id.txt_show_word));
        assertEquals(5, prefs.getInt("score", 0));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        String shown = text(game, R.id.txt_show_word);
        // Idling to 400 s after the typing separates the cases: a cycle kept from before would
        // change the word at about 350 s, a restarted one at 450 s, so the word must not change
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(typed + 400_000 - SystemClock.uptimeMillis()));
        assertEquals(shown, text(game, R.id.txt_show_word));

        controller.pause().stop().destroy();
        // 60 s more reaches 460 s after the typing, past when a still-running cycle would have
        // changed the word.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(shown, text(game, R.id.txt_show_word));
    }

    /**
     * Each test pairs a game class with its own preferences file, so the two games' levels and
     * scores are read separately.
     */
    @Test
    public void blockGameWordCycle() throws Exception {
        wordCycleKeepsTheShownWordAndEndsWithTheScreen(BlockGame.class, "sPref_block");
    }

    @Test
    public void fishGameWordCycle() throws Exception {
        wordCycleKeepsTheShownWordAndEndsWithTheScreen(FishGame.class, "sPref_fish");
    }

    @Test
    public void blockGameScoresWordsAndLevelsUp() throws Exception {
        wordsScoreFiveEachAndTheEleventhLevelsUp(BlockGame.class, "sPref_block");
    }

    @Test
    public void blockGameCapsAndClear() throws Exception {
        capsShowsSymbolsAndClearResetsLevelAndScore(BlockGame.class, "sPref_block");
    }

    @Test
    public void fishGameScoresWordsAndLevelsUp() throws Exception {
        wordsScoreFiveEachAndTheEleventhLevelsUp(FishGame.class, "sPref_fish");
    }

    @Test
    public void fishGameCapsAndClear() throws Exception {
        capsShowsSymbolsAndClearResetsLevelAndScore(FishGame.class, "sPref_fish");
    }
}
