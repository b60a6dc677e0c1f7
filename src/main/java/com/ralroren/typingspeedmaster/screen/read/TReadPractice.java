/*
 * Runs a timed reading drill. A random paragraph is loaded from the database, and a countdown
 * timer shows it a few words at a time in one text view while a second view shows the time left.
 * onCreate binds the views in UI, then DB loads the paragraph and wires the buttons, so UI must
 * run first. Two dialogs set the fields the timer reads on every tick: timeCount, the tick length
 * in milliseconds, and numberCount, the words shown per tick. elemmentCounter marks the next word,
 * and mTimeLeftInMillis carries the remaining time across starts and resets.
 */
package com.ralroren.typingspeedmaster.screen.read;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralroren.typingspeedmaster.R;
import com.ralroren.typingspeedmaster.db.TDataBase;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

public class TReadPractice extends AppCompatActivity {

    ImageView back, start, reset;
    String displayTxt, paragraphTxt;
    String[] splitTxt;
    TDataBase dataBase;
    /**
     * Index in splitTxt of the next word to show. Each tick advances it by numberCount, and the
     * reset button sets it back to 0.
     */
    int elemmentCounter = 0;
    /**
     * Tick interval in milliseconds passed to each new CountDownTimer. At 1000 one chunk is shown
     * per second; at 250 four are shown.
     */
    int timeCount = 1000;
    TextView reading, readingtiming, txt_wat, txt_wpm;
    int position = 0;
    private CountDownTimer mCountDownTimer;
    public boolean mTimerRunning;
    /**
     * 600000 ms is ten minutes, which the timer view shows as 10:00.
     */
    private static final long STARTTIMEINMILLIS = 600000;
    /**
     * Every tick overwrites this with the time left, so a later start continues from where the
     * timer stood rather than from ten minutes.
     */
    public long mTimeLeftInMillis = STARTTIMEINMILLIS;
    /**
     * Words shown per tick, from 1 to 5, chosen in the dialog built by WATDialog.
     */
    int numberCount = 1;
    int countWord;
    Random randomNo;
    int randomNum1;

    /**
     * Looks up the views and makes the back icon close the screen. It must run before DB, which
     * sets listeners on start, reset and the two selector labels.
     */
    public void UI() {
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        reading = findViewById(R.id.reading);
        readingtiming = findViewById(R.id.readingtiming);
        start = findViewById(R.id.start);
        reset = findViewById(R.id.reset);
        txt_wat = findViewById(R.id.watspinner);
        txt_wpm = findViewById(R.id.wpmspinner);
    }

    public void DB() {
        randomNo = new Random();
        // nextInt(100) gives 0 to 99, so the paragraph number passed to ParagraphHard is 1 to 100.
        randomNum1 = randomNo.nextInt(100) + 1;
        dataBase = new TDataBase(getBaseContext());
        try {
            // The database is created, then opened, before the query. The button listeners below
            // are set only if these calls and the query return without throwing.
            dataBase.createDataBase();
            dataBase.openDataBase();
            paragraphTxt = dataBase.ParagraphHard(randomNum1);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    timeStart();
                }
            });
            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    elemmentCounter = 0;
                    timeReset();
                }
            });
            txt_wpm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WPMDialog();
                }
            });
            txt_wat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WATDialog();
                }
            });
        } catch (Exception sqle) {
            try {
                // The caught exception is rethrown, so only an IOException is printed here; an
                // unchecked one leaves DB and onCreate.
                throw sqle;
            } catch (IOException io) {
                io.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.treadpractice);
        UI();
        // DB runs after UI because it sets listeners on views that UI looks up.
        DB();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Puts the clock back to ten minutes and shows one chunk at once. The reset button zeroes
     * elemmentCounter first, so that chunk starts at the first word.
     */
    public void timeReset() {
        mTimeLeftInMillis = STARTTIMEINMILLIS;
        CountDownTextTimer();
    }

    /**
     * Each call cancels the earlier timer and creates a new one, so tapping start twice keeps one
     * timer advancing the words.
     */
    public void timeStart() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Counts down from the stored remaining time with the current timeCount as the tick
        // length. Each tick stores the time left and shows the next chunk.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, timeCount) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                CountDownTextTimer();
            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                // When the countdown reaches zero, the reset button is shown so the drill can be
                // restarted.
                reset.setVisibility(View.VISIBLE);
            }
        }.start();
        mTimerRunning = true;
    }

    public void WPMDialog() {
        final Dialog dialog = new Dialog(TReadPractice.this);
        dialog.setContentView(R.layout.dropword);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        LinearLayout lin250 = dialog.findViewById(R.id.lin250);
        lin250.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the stored interval changes here. A running timer keeps its old interval
                // until timeStart builds a new one.
                timeCount = 250;
                txt_wpm.setText("250");
                dialog.dismiss();
            }
        });
        LinearLayout lin500 = dialog.findViewById(R.id.lin500);
        lin500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeCount = 500;
                txt_wpm.setText("500");
                dialog.dismiss();
            }
        });
        LinearLayout lin750 = dialog.findViewById(R.id.lin750);
        lin750.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeCount = 700;
                txt_wpm.setText("700");
                dialog.dismiss();
            }
        });
        LinearLayout lin1000 = dialog.findViewById(R.id.lin1000);
        lin1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeCount = 1000;
                txt_wpm.setText("1000");
                dialog.dismiss();
            }
        });
        LinearLayout lin1500 = dialog.findViewById(R.id.lin1500);
        lin1500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeCount = 1500;
                txt_wpm.setText("1500");
                dialog.dismiss();
            }
        });
    }

    /**
     * Called on each tick and on reset. It formats the time left and shows the next numberCount
     * words starting at elemmentCounter. For example, 125400 ms gives 125 s, which is 2 minutes
     * and 5 seconds, shown as 02:05.
     */
    public void CountDownTextTimer() {
        int seconds = (int) (mTimeLeftInMillis / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;
        // The paragraph is split on runs of whitespace on every call, so splitTxt always matches
        // paragraphTxt.
        splitTxt = paragraphTxt.split("\\s+");
        countWord = splitTxt.length - 5;
        // Once the counter passes 50, the word view asks for a reset and start is hidden. With one
        // word per tick, the call at counter 50 still shows word 50 and moves to 51, and the next
        // tick reaches this branch.
        if (elemmentCounter > 50) {
            reading.setText("Tap to Reset");
            start.setVisibility(View.GONE);
            reset.setVisibility(View.VISIBLE);
        } else {
            // Each branch joins numberCount consecutive words from elemmentCounter with spaces and
            // advances the counter by that many. For example, with 3 and a counter of 6 it shows
            // words 6, 7 and 8 and leaves the counter at 9.
            if (numberCount == 1) {
                displayTxt = splitTxt[elemmentCounter];
                elemmentCounter++;
                reading.setText(displayTxt);
            }
            if (numberCount == 2) {
                position = elemmentCounter;
                displayTxt = splitTxt[position] + " " + splitTxt[++position];
                elemmentCounter += 2;
                reading.setText(displayTxt);
            }
            if (numberCount == 3) {
                position = elemmentCounter;
                displayTxt = splitTxt[position] + " " + splitTxt[++position];
                position++;
                displayTxt += " " + splitTxt[position];
                elemmentCounter += 3;
                reading.setText(displayTxt);
            }
            if (numberCount == 4) {
                position = elemmentCounter;
                displayTxt = splitTxt[position] + " " + splitTxt[++position];
                position++;
                displayTxt += " " + splitTxt[position];
                position++;
                displayTxt += " " + splitTxt[position];
                elemmentCounter += 4;
                reading.setText(displayTxt);
            }
            if (numberCount == 5) {
                position = elemmentCounter;
                displayTxt = splitTxt[position] + " " + splitTxt[++position];
                position++;
                displayTxt += " " + splitTxt[position];
                position++;
                displayTxt += " " + splitTxt[position];
                position++;
                displayTxt += " " + splitTxt[position];
                elemmentCounter += 5;
                reading.setText(displayTxt);
            }
        }
        readingtiming.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
    }

    /**
     * Shows the words-per-tick picker. Each row sets numberCount from 1 to 5, updates the label
     * and closes the dialog, and the new count takes effect from the next tick.
     */
    public void WATDialog() {
        final Dialog dialog = new Dialog(TReadPractice.this);
        dialog.setContentView(R.layout.dialogtime);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        LinearLayout lin1 = dialog.findViewById(R.id.lin1);
        lin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberCount = 1;
                txt_wat.setText("1");
                dialog.dismiss();
            }
        });
        LinearLayout lin2 = dialog.findViewById(R.id.lin2);
        lin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberCount = 2;
                txt_wat.setText("2");
                dialog.dismiss();
            }
        });
        LinearLayout lin3 = dialog.findViewById(R.id.lin3);
        lin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberCount = 3;
                txt_wat.setText("3");
                dialog.dismiss();
            }
        });
        LinearLayout lin4 = dialog.findViewById(R.id.lin4);
        lin4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberCount = 4;
                txt_wat.setText("4");
                dialog.dismiss();
            }
        });
        LinearLayout lin5 = dialog.findViewById(R.id.lin5);
        lin5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberCount = 5;
                txt_wat.setText("5");
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
