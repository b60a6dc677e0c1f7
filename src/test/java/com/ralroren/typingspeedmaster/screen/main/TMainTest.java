/*
 * Checks that each entry on the main menu starts its own screen: the activity is built once, and
 * each view in a table of id and activity class pairs is clicked in turn, with the started intent
 * checked before the next click.
 */
package com.ralroren.typingspeedmaster.screen.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.ralroren.typingspeedmaster.R;
import com.ralroren.typingspeedmaster.game.blockGame.BlockGame;
import com.ralroren.typingspeedmaster.game.bouncing.BallGame;
import com.ralroren.typingspeedmaster.game.fish.FishGame;
import com.ralroren.typingspeedmaster.screen.VPayment;
import com.ralroren.typingspeedmaster.screen.practice.TCharacterPractice;
import com.ralroren.typingspeedmaster.screen.practice.TSentencePractice;
import com.ralroren.typingspeedmaster.screen.practice.TWordPractice;
import com.ralroren.typingspeedmaster.screen.read.TReadPractice;
import com.ralroren.typingspeedmaster.screen.result.TTestResult;
import com.ralroren.typingspeedmaster.screen.test.TTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TMainTest {

    @Test
    public void everyEntryOpensItsScreen() {
        TMain menu = Robolectric.buildActivity(TMain.class).setup().get();
        // Each row pairs a clickable view id with the activity class its click must start, so a
        // new menu entry needs a row here.
        Object[][] entries = {
                {R.id.testlayout, TTest.class}, {R.id.characterpractice, TCharacterPractice.class},
                {R.id.wordpractice, TWordPractice.class}, {R.id.sentencepratice, TSentencePractice.class},
                {R.id.inforeading, TReadPractice.class}, {R.id.resultlayout, TTestResult.class},
                {R.id.blocklayout, BlockGame.class}, {R.id.bouncelayout, BallGame.class},
                {R.id.fishlayout, FishGame.class}, {R.id.subcribe, VPayment.class}};
        for (Object[] entry : entries) {
            // getNextStartedActivity takes intents off Robolectric's queue of started activities,
            // so each click's intent is read before the next click adds another.
            menu.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
