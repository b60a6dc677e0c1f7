/*
 * Checks the balloon game from level 2 with score 7 stored under spref_bounc: popping every
 * balloon by typing its word saves level 3, adds one point per balloon and starts the next screen
 * once; a key before start wins nothing; caps makes the digit keys type symbols. The looper is
 * only ever advanced in 200 ms slices.
 */
package com.ralroren.typingspeedmaster.game.bouncing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralroren.typingspeedmaster.R;
import com.ralroren.typingspeedmaster.game.Keys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The balloon game. Its activity is not made visible: each BouncingImageView re-posts its frame
 * step at once, so a looper holding attached balloons never runs idle.
 */
@RunWith(RobolectricTestRunner.class)
public class BallGameTest {
    private SharedPreferences prefs;

    @Before
    public void levelTwo() {
        Keys.registerSounds();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("spref_bounc", 0);
        prefs.edit().putInt("key", 2).putInt("score", 7).commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void poppingEveryBalloonSavesTheNextLevelAndOpensItOnce() throws Exception {
        // create, start and resume only, without the visible() step that setup() would add.
        BallGame game = Robolectric.buildActivity(BallGame.class).create().start().resume().get();
        game.findViewById(R.id.btn_star).performClick();
        // imgHeart and txtHeart run in parallel: balloon i shows the word in txtHeart[i].
        int balloons = game.imgHeart.length;

        Keys.type(game, game.txtHeart[0].getText().toString());
        assertEquals(View.GONE, game.imgHeart[0].getVisibility());
        // The label reads the stored 7 plus the game's hitCount after the first pop.
        assertEquals("Score:  " + (7 + game.hitCount), ((TextView) game.findViewById(R.id.txt_scoreText)).getText().toString());
        idle();

        for (int i = 1; i < balloons; i++) {
            // Balloons already gone are skipped rather than typed again.
            if (game.imgHeart[i].getVisibility() == View.GONE) continue;
            Keys.type(game, game.txtHeart[i].getText().toString());
            idle();
        }
        assertEquals(3, prefs.getInt("key", 0));
        // One point per balloon: with 5 balloons the score becomes 12.
        assertEquals(7 + balloons, prefs.getInt("score", 0));
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(BallGame.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("key", 0));
        // Another slice must not start the next level a second time.
        idle();
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void everyLevelOneRoundHasABalloonSoAKeyBeforeStartWinsNothing() throws Exception {
        prefs.edit().clear().commit();
        // Thirty fresh level-one screens, each given a key press before btn_star, must neither
        // save a level nor start another screen.
        for (int round = 0; round < 30; round++) {
            BallGame game = Robolectric.buildActivity(BallGame.class).create().start().resume().get();
            Keys.press(game, "a");
            idle();
            assertEquals(0, prefs.getInt("key", 0));
            assertNull(shadowOf(game).getNextStartedActivity());
        }
    }

    @Test
    public void capsSwitchesTheDigitKeysToSymbols() throws Exception {
        BallGame game = Robolectric.buildActivity(BallGame.class).create().start().resume().get();
        Keys.press(game, "caps");
        assertEquals("!", ((TextView) game.findViewById(R.id.n1)).getText().toString());
        // Under caps, n1 types "!" into edt_input, not "1".
        Keys.press(game, "n1");
        assertEquals("!", ((TextView) game.findViewById(R.id.edt_input)).getText().toString());
    }
}
