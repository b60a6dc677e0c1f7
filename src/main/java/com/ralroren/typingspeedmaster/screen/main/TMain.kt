/*
 * Shows the main menu: onCreate loads the tmain layout, gives the status and navigation bars the
 * same colour and wires each id in screens to a click that starts its activity without finishing
 * this one.
 */
package com.ralroren.typingspeedmaster.screen.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ralroren.typingspeedmaster.R
import com.ralroren.typingspeedmaster.game.blockGame.BlockGame
import com.ralroren.typingspeedmaster.game.bouncing.BallGame
import com.ralroren.typingspeedmaster.game.fish.FishGame
import com.ralroren.typingspeedmaster.screen.VPayment
import com.ralroren.typingspeedmaster.screen.practice.TCharacterPractice
import com.ralroren.typingspeedmaster.screen.practice.TSentencePractice
import com.ralroren.typingspeedmaster.screen.practice.TWordPractice
import com.ralroren.typingspeedmaster.screen.read.TReadPractice
import com.ralroren.typingspeedmaster.screen.result.TTestResult
import com.ralroren.typingspeedmaster.screen.test.TTest

class TMain : AppCompatActivity() {

    /**
     * Ten menu ids, each mapped to the activity it opens; every id must exist in tmain, since
     * onCreate calls setOnClickListener on whatever findViewById returns.
     */
    private val screens = mapOf(
        R.id.testlayout to TTest::class.java,
        R.id.characterpractice to TCharacterPractice::class.java,
        R.id.wordpractice to TWordPractice::class.java,
        R.id.sentencepratice to TSentencePractice::class.java,
        R.id.inforeading to TReadPractice::class.java,
        R.id.resultlayout to TTestResult::class.java,
        R.id.blocklayout to BlockGame::class.java,
        R.id.bouncelayout to BallGame::class.java,
        R.id.fishlayout to FishGame::class.java,
        R.id.subcribe to VPayment::class.java
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tmain)

        window.statusBarColor = ContextCompat.getColor(this, R.color.start)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.start)

        for ((id, screen) in screens) {
            findViewById<View>(id).setOnClickListener {
                startActivity(Intent(this, screen))
            }
        }
    }
}
