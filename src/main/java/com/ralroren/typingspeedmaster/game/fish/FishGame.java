/*
 * Runs a typing game screen: a word taken from TDataBase drifts across the screen with a fish
 * image, and the player types it on an on-screen keyboard into edit_text. Every edit reaches
 * change_word through a TextWatcher, which colours the shown word green or red by prefix match,
 * counts right and wrong words, and on an exact match adds 5 points and schedules the next word.
 * Level and score persist in the "sPref_fish" SharedPreferences under "key" and "score", and
 * start_anim speeds up as the level rises. change_word depends on paraContent, which is only set
 * by new_random_word, and the watcher that calls change_word is only registered there, so nothing
 * is checked until the start button has been pressed.
 */
package com.ralroren.typingspeedmaster.game.fish;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.ralroren.typingspeedmaster.R;
import com.ralroren.typingspeedmaster.db.TDataBase;

import java.util.Calendar;
import java.util.Random;

public class FishGame extends AppCompatActivity {

    ImageView img_fish;
    TextView txt_show_word;
    TextView img_clear;
    EditText edit_text;
    Animation animation;
    /** Holds start_anim's pending cycle, so a new cycle and onDestroy can drop it. */
    private final Handler animHandler = new Handler();

    /**
     * Labels showing the persisted level and score; the score label is rewritten after each
     * completed word.
     */
    private TextView txt_level,txt_scoreText;

    /**
     * Start button; it hides itself on the first tap, so the game loop starts once per activity
     * instance.
     */
    private RelativeLayout btn_star ;

    /**
     * Static, so it is shared by every FishGame instance; it is assigned in onCreate before any
     * method reads it.
     */
    private static SharedPreferences msharedPref;
    /**
     * Level read from prefs key "key"; a stored 0 means unset and is shown as level 1. It divides
     * the animation time in start_anim.
     */
    int level;
    /**
     * Cached score; it is only refreshed from prefs after a match, so the +5 in change_word builds
     * on the last value read.
     */
    int my_score = 0;
    int randomNum2;
    int randomNum;

    TDataBase mydb;
    Random random;
    /**
     * Current text from TDataBase split on whitespace; change_word may append more text to it
     * while the player types.
     */
    String paraContent;
    String[] paraContentWords;
    /**
     * Number of exact matches in this activity instance; when it reaches 10 on a match, the level
     * goes up and the activity is relaunched.
     */
    int repeat = 0;
    private MediaPlayer mediaPlayer;
    /**
     * One past the index of the word being typed: the target is always
     * paraContentWords[elemCounter-1]. It is not reset when a new text is loaded, but starts over
     * before the text's last two words.
     */
    int elemCounter = 0;
    /**
     * Every finished word typed, each with its trailing space, concatenated; highlightWrongWord
     * compares it with the expected words.
     */
    String enteredStr = new String();
    /**
     * 0 until the first edit has stamped the start time, then 1.
     */
    int firstWord = 0;
    /**
     * 1 while the current input has gone off the target word's prefix, 0 while it still matches; a
     * word only counts as right if this is 0 when it ends.
     */
    int flag = 0;
    int wordCounter, rightWordCount, wrongWordCount;
    /**
     * Percentage of right words, done with integer division: 3 right out of 4 gives 75.
     */
    int accuracyCounter;


    // region ***  variable and constant ===========================>
    int millisecondStart, secondStart, minuteStart, hourofdayStart;
    /**
     * Clock fields (hour, minute, second, millisecond) stamped on every edit; the start set is
     * only taken on the first edit.
     */
    int millisecondEnd, secondEnd, minuteEnd, hourofdayEnd;
    ColorStateList colorstatelist;   //tint of the input underline: green, red or grey
    int cap=0;  // capital letter 0 off  1  on
    //endregion <***  variable and constant ===========================
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gfish);

    // Hides the status bar so the fish can cross the full width of the screen.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // Background music loops from creation; onPause and onResume pause and restart it.
    mediaPlayer = MediaPlayer.create(this, R.raw.background);
    mediaPlayer.setLooping(true);
    mediaPlayer.start();

    btn_star =  findViewById(R.id.btn_star);
    txt_scoreText = findViewById(R.id.txt_scoreText);
    txt_level = findViewById(R.id.level);

    img_fish = findViewById(R.id.android1);
    txt_show_word = findViewById(R.id.txt_show_word);

    edit_text = findViewById(R.id.edt_userInput);
    img_clear = findViewById(R.id.clear);

    // Fish and word stay hidden until start_anim makes them visible.
    img_fish.setVisibility(View.GONE);
    txt_show_word.setVisibility(View.GONE);

    // The view named clear opens the reset dialog instead of editing the input.
    img_clear.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            show_Dialog();
        }
    });

    msharedPref = getSharedPreferences("sPref_fish", Context.MODE_PRIVATE);

    level = msharedPref.getInt("key", 0);
    // No stored level counts as level 1, so localLevel in start_anim is never 0.
    if (level == 0) {
        level = 1;
    }
    txt_level.setText("Level:  " + level);

    my_score = msharedPref.getInt("score", 0);
    txt_scoreText.setText("Score:  " + my_score);

    // Done on the IME only drops focus; returning false lets the default handling go ahead as
    // well.
    edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                edit_text.clearFocus();

            }
            return false;
        }
    });

    btn_star.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The word must be loaded before the animation starts, because start_anim clears
            // edit_text and the text it animates has to be set already.
            new_random_word();
            edit_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable text) {
                    change_word(text);
                }
            });
            start_anim();
            btn_star.setVisibility(View.GONE);
        }
    });

    button_click();
}

    /**
     * Picks a random text id from 1 to 100, loads that text from TDataBase, shows the word at
     * elemCounter and advances elemCounter so that elemCounter-1 points at the shown word.
     */
    private void new_random_word() {
    random = new Random();
    mydb = new TDataBase(getBaseContext());
    randomNum = random.nextInt(100) + 1;
        try {
        // createDataBase must run before openDataBase, and the query only works once the database
        // is open.
        mydb.createDataBase();
        try {
            mydb.openDataBase();
            paraContent = mydb.Words(randomNum);
            // Split on runs of whitespace, the same way change_word splits paraContent, so both
            // index the same word list.
            String contentSteper[] = paraContent.split("\\s+");
            randomNum2 = random.nextInt(15) + 1;
            // Starts the text over before its last two words, so the index stays inside the text
            // and change_word's wrap never replaces the word shown.
            if (elemCounter >= contentSteper.length - 2) {
                elemCounter = 0;
            }
            txt_show_word.setText(contentSteper[elemCounter]);
            elemCounter++;


        } catch (Exception e) {
            // Any failure from open or query is rethrown here and then turned into the Error
            // below, so every database problem ends the activity with "Unable to connect".
            throw e;
        }
    } catch (Exception e) {
        throw new Error("Unable to connect");
    }
}

    /**
     * Runs after every change to edit_text, including the ones made by its own setText calls,
     * which re-enter this method. It re-splits paraContent, records the time, colours the target
     * word by how far the input matches, and on a trailing space scores the word and moves on. On
     * an exact match with the shown text it stores the score and schedules the next word.
     */
    private void change_word(Editable text) {
        String editTextStr = text.toString();
        int textlen = editTextStr.length();
        // Re-split on each call, because paraContent may have grown since the last call.
        paraContentWords = paraContent.split("\\s+");
        String etext = edit_text.getText().toString();
        if (etext.length() != 0 && etext.contains(" ") && !etext.endsWith(" ")) {
            String spacsLessStr = etext.replaceAll("\\s", "");// remove spaces typed inside a word
            // setText re-enters change_word with the cleaned text before this call carries on with
            // the older editTextStr.
            edit_text.setText(spacsLessStr);
            edit_text.setSelection(edit_text.getText().length());
        }

        // Wraps back to the first word near the end of the list: with 20 words, an elemCounter of
        // 19 becomes 1.
        if (elemCounter == paraContentWords.length - 1) {
            elemCounter = 1;
        }
        int wordLen = paraContentWords[elemCounter-1].length();
        // The first edit sets start and end to the same moment; later edits only move the end
        // stamp.
        if (firstWord == 0) {
            Calendar c = Calendar.getInstance();
            millisecondStart = c.get(Calendar.MILLISECOND);
            secondStart = c.get(Calendar.SECOND);
            minuteStart = c.get(Calendar.MINUTE);
            hourofdayStart = c.get(Calendar.HOUR_OF_DAY);
            millisecondEnd = c.get(Calendar.MILLISECOND);
            secondEnd = c.get(Calendar.SECOND);
            minuteEnd = c.get(Calendar.MINUTE);
            hourofdayEnd = c.get(Calendar.HOUR_OF_DAY);
            firstWord = 1;
        } else {
            Calendar c = Calendar.getInstance();
            millisecondEnd = c.get(Calendar.MILLISECOND);
            secondEnd = c.get(Calendar.SECOND);
            minuteEnd = c.get(Calendar.MINUTE);
            hourofdayEnd = c.get(Calendar.HOUR_OF_DAY);
        }
        // Empty input, such as after the setText("") calls below, skips all matching and scoring.
        if (textlen != 0) {
            // Tops up the word list when fewer than five words are left: with 12 words and
            // elemCounter 8, 8+5 > 12, so another random text is appended.
            if ((elemCounter + 5 > paraContentWords.length)) {
                randomNum = random.nextInt(100) + 1;
                paraContent = paraContent.concat(" " + mydb.Words(randomNum));
            }
            // Green while the input is a prefix of the target: for target "fish", input "fi"
            // colours characters 0 to 2 green.
            if (paraContentWords[elemCounter-1].startsWith(editTextStr) && !editTextStr.endsWith(" ")) {
                paintTheWord("#0c9816", paraContentWords[elemCounter-1], 0, textlen);
                colorstatelist = ColorStateList.valueOf(Color.parseColor("#0c9816"));
                ViewCompat.setBackgroundTintList(edit_text, colorstatelist);
                flag = 0;
            } else if (!editTextStr.endsWith(" ")) {
                // The red span is capped at the word length, because a span past the end of the
                // string would throw: input "fishes" against "fish" colours 0 to 4.
                if (textlen <= paraContentWords[elemCounter-1].length()) {
                    paintTheWord("RED", paraContentWords[elemCounter-1], 0, textlen);
                } else {
                    paintTheWord("RED", paraContentWords[elemCounter-1], 0, paraContentWords[elemCounter-1].length());
                }
                colorstatelist = ColorStateList.valueOf(Color.RED);
                ViewCompat.setBackgroundTintList(edit_text, colorstatelist);
                flag = 1;
            }

            // A trailing space ends the word, but only if the first space is not at index 0, so a
            // space typed on its own never scores.
            if (editTextStr.endsWith(" ") && editTextStr.indexOf(" ") > 0) {
                // Right only if no red state was set on the last check and the text without its
                // space equals the target exactly; anything else counts as wrong.
                if (flag == 0 && editTextStr.substring(0, textlen - 1).equals(paraContentWords[elemCounter-1])) {
                    rightWordCount++;
                } else {
                    wrongWordCount++;
                }
                wordCounter++;
                elemCounter++;

                // Clearing re-enters change_word with empty text, which does no scoring; the next
                // target is then elemCounter-1, which was just advanced.
                edit_text.setText("");
                randomNum2 = random.nextInt(15) + 1;
                txt_show_word.setText(paraContentWords[elemCounter-1]);

                // Expected text for the words done so far, built from the first wordCounter
                // entries so that it lines up word for word with enteredStr.
                String originalStr = new String();
                for (int i = 0; i < wordCounter; i++) {
                    originalStr = originalStr.concat(paraContentWords[i] + " ");
                }
                enteredStr = enteredStr.concat(editTextStr);

                highlightWrongWord(wordCounter, originalStr, enteredStr);
                colorstatelist = ColorStateList.valueOf(Color.parseColor("#555555"));
                ViewCompat.setBackgroundTintList(edit_text, colorstatelist);
            }
            // A lone space is cleared so that it can't build up in front of the next word.
            if (editTextStr.equals(" ")) {
                edit_text.setText("");
            }
        }

        if (wordCounter > 0) {
            accuracyCounter = (rightWordCount) * 100 / wordCounter;
        } else if (wordCounter == 0) {
            accuracyCounter = 0;
        }

        // Compares the whole input with whatever txt_show_word holds now. The painted word has the
        // same characters as the target, so typing the word exactly triggers this. Empty input,
        // as while the word is blanked after a match, never scores.
        if (textlen != 0 && text.toString().equals(txt_show_word.getText().toString())) {
            SharedPreferences.Editor editor = msharedPref.edit();
            // Stores the cached score plus 5: with my_score 20, 25 is written and then read back
            // into my_score below.
            editor.putInt("score", my_score + 5);
            editor.commit();


            // Checked before repeat is incremented, so the level goes up on the eleventh match of
            // this instance; the relaunch reuses this activity's own intent.
            if (repeat == 10) {
                editor.putInt("key", level + 1);
                editor.commit();
                Intent intent = getIntent();
                startActivity(intent);
                finish();
            }

            // Blanking the word stops further edits from matching again during the 200 ms before
            // the next word arrives.
            txt_show_word.setText("");

            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {
                    new_random_word();
                    start_anim();
                }
            };
            handler.postDelayed(runnable, 200);
            my_score = msharedPref.getInt("score", 0);
            txt_scoreText.setText(" " + my_score);
            repeat++;
        }

    }

    /**
     * Starts the fish and word moving across the screen and reschedules itself together with a new
     * word. With localLevel 2 for level 1 and 2×level otherwise, level 1 gives a 25000 ms pass and
     * a 450000 ms repeat, and level 3 gives 8333 ms and 150000 ms.
     */
    private void start_anim() {

        int localLevel;

        // Level 1 is mapped to 2, which equals 2×level, so the formula is the same for every
        // level.
        if(level==1){
         localLevel =2;
        }else {
            localLevel =level+level;
        }
        img_fish.setVisibility(View.VISIBLE);
        txt_show_word.setVisibility(View.VISIBLE);
        // Clearing the input re-enters change_word with empty text, which skips all matching.
        edit_text.setText("");
        animation = AnimationUtils.loadAnimation(FishGame.this, R.anim.lefttoright);
        animation.setDuration(50000/localLevel);
        img_fish.startAnimation(animation);
        // The same Animation object drives both views, so the word stays on the fish.
        txt_show_word.startAnimation(animation);
        long delay = 900000/localLevel;
        Runnable runnable = new Runnable() {
            public void run() {
                start_anim();
                new_random_word();
            }
        };
        // Each run posts another run, so the cycle keeps going until onDestroy drops it; each run
        // also loads a new word. Posting drops the cycle posted before, so one cycle runs at a time.
        animHandler.removeCallbacksAndMessages(null);
        animHandler.postDelayed(runnable, delay);
    }

    /**
     * Replaces txt_show_word with str, coloured from start to end: the warning colour when color
     * is "RED", otherwise the right colour. Only "RED" is compared, so any other string, such as
     * the hex passed for green, selects the right colour. end must not exceed str.length().
     */
    public void paintTheWord(String color, String str, int start, int end) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        SpannableString spanStr = new SpannableString(str);
        if (color.equals("RED")) {
            spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.warning_color)), start, end, 0);
        } else {
            spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.right_color)), start, end, 0);
        }
        text.append(spanStr);
        txt_show_word.setText(text, TextView.BufferType.SPANNABLE);
    }

    /**
     * Walks the first wordCounter words and marks, in a span over enteredStr, each word that
     * differs from the expected one. Offsets move by the previous word's length plus one space:
     * for "fsh dog ", word 1 covers 0 to 3 and word 2 covers 4 to 7.
     */
    public void highlightWrongWord(int wordCounter, String originalStr, String enteredStr) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        SpannableString spanStr = new SpannableString(enteredStr);
        int start = 0, end = 0;
        // Splitting on whitespace drops the trailing space, so both arrays hold exactly the words
        // typed so far.
        String[] originalWords = originalStr.split("\\s+");
        String[] enteredWords = enteredStr.split("\\s+");
        for (int i = 0; i < wordCounter; i++) {
            if (i == 0) {
                start = 0;
                end = enteredWords[i].length();
            } else {
                start = start + enteredWords[i - 1].length() + 1;
                end = start + enteredWords[i].length();
            }
            if (!originalWords[i].equals(enteredWords[i])) {
                spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.warning_color)), start, end, 0);
            }
        }
        text.append(spanStr);
    }

    private void show_Dialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle("Clear");

        // set dialog message
        alertDialogBuilder
                .setMessage("Are you want to clear score and levels?")
                .setCancelable(true)
                .setPositiveButton("Clear", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Clear writes 0 to both keys; onCreate reads a level of 0 as 1. The
                        // activity then restarts with a fresh intent so that every field starts
                        // again from the reset prefs.
                        SharedPreferences.Editor editor = msharedPref.edit();
                        editor.putInt("key", 0);
                        editor.putInt("score", 0);
                        editor.commit();
                        Intent intent = new Intent(FishGame.this,  FishGame.class);
                        startActivity(intent);
                        FishGame.this.finish();
                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Cancel only closes the dialog and leaves the prefs untouched.
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
        // The window background is set once the dialog has been shown.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
    }



    /**
     * Wires the on-screen keyboard. Each key appends one character by replacing the whole text of
     * edit_text, which fires the TextWatcher and so change_word. cap decides whether a key inserts
     * the shifted character or the plain one.
     */
    private void button_click() {



        TextView n1 = findViewById(R.id.n1);
        TextView n2 = findViewById(R.id.n2);
        TextView n3 = findViewById(R.id.n3);
        TextView n4 = findViewById(R.id.n4);
        TextView n5 = findViewById(R.id.n5);
        TextView n6 = findViewById(R.id.n6);
        TextView n7 = findViewById(R.id.n7);
        TextView n8 = findViewById(R.id.n8);
        TextView n9 = findViewById(R.id.n9);
        TextView n0 = findViewById(R.id.n0);
        TextView caps = findViewById(R.id.caps);
        TextView a = findViewById(R.id.a);
        TextView b = findViewById(R.id.b);
        TextView c = findViewById(R.id.c);
        TextView d = findViewById(R.id.d);
        TextView e = findViewById(R.id.e);
        TextView f = findViewById(R.id.f);
        TextView g = findViewById(R.id.g);
        TextView h = findViewById(R.id.h);
        TextView i = findViewById(R.id.i);
        TextView j = findViewById(R.id.j);
        TextView k = findViewById(R.id.k);
        TextView l = findViewById(R.id.l);
        TextView m = findViewById(R.id.m);
        TextView n = findViewById(R.id.n);
        TextView o = findViewById(R.id.o);
        TextView p = findViewById(R.id.p);
        TextView q = findViewById(R.id.q);
        TextView r = findViewById(R.id.r);
        TextView s = findViewById(R.id.s);
        TextView t = findViewById(R.id.t);
        TextView u = findViewById(R.id.u);
        TextView v = findViewById(R.id.v);
        TextView w = findViewById(R.id.w);
        TextView x = findViewById(R.id.x);
        TextView y = findViewById(R.id.y);
        TextView z = findViewById(R.id.z);

        TextView delete = findViewById(R.id.btn_clear);

        // Backspace: removes the last character if there is one; on empty input it only sets empty
        // text again.
        delete.setOnClickListener(view -> {
            StringBuffer input1 = new StringBuffer(edit_text.getText().toString());
            StringBuffer sb = input1;

            if (!sb.toString().equals("")) {
                sb.deleteCharAt(sb.length() - 1);
                edit_text.setText(sb);
            } else if (edit_text.getText().toString().isEmpty()) {
                edit_text.setText("");
            }
        });

        // Caps toggles cap and relabels the number row with shifted symbols; the letter keys only
        // change how their labels are displayed, while the letter actually inserted is chosen by
        // cap in each key's listener.
        caps.setOnClickListener(view -> {
            if(cap ==0){
                cap=1;
                n1.setText("!");
                n2.setText("@");
                n3.setText("#");
                n4.setText("$");
                n5.setText("%");
                n6.setText("^");
                n7.setText("&");
                n8.setText("*");
                n9.setText("(");
                n0.setText(")");

                a.setAllCaps(true);
                b.setAllCaps(true);
                c.setAllCaps(true);
                d.setAllCaps(true);
                e.setAllCaps(true);
                f.setAllCaps(true);
                g.setAllCaps(true);
                h.setAllCaps(true);
                i.setAllCaps(true);
                j.setAllCaps(true);
                k.setAllCaps(true);
                l.setAllCaps(true);
                m.setAllCaps(true);
                n.setAllCaps(true);
                o.setAllCaps(true);
                p.setAllCaps(true);
                q.setAllCaps(true);
                r.setAllCaps(true);
                s.setAllCaps(true);
                t.setAllCaps(true);
                u.setAllCaps(true);
                v.setAllCaps(true);
                w.setAllCaps(true);
                x.setAllCaps(true);
                y.setAllCaps(true);
                z.setAllCaps(true);
            }
            else {
                cap=0;
                n1.setText("1");
                n2.setText("2");
                n3.setText("3");
                n4.setText("4");
                n5.setText("5");
                n6.setText("6");
                n7.setText("7");
                n8.setText("8");
                n9.setText("9");
                n0.setText("0");
                a.setAllCaps(false);
                b.setAllCaps(false);
                c.setAllCaps(false);
                d.setAllCaps(false);
                e.setAllCaps(false);
                f.setAllCaps(false);
                g.setAllCaps(false);
                h.setAllCaps(false);
                i.setAllCaps(false);
                j.setAllCaps(false);
                k.setAllCaps(false);
                l.setAllCaps(false);
                m.setAllCaps(false);
                n.setAllCaps(false);
                o.setAllCaps(false);
                p.setAllCaps(false);
                q.setAllCaps(false);
                r.setAllCaps(false);
                s.setAllCaps(false);
                t.setAllCaps(false);
                u.setAllCaps(false);
                v.setAllCaps(false);
                w.setAllCaps(false);
                x.setAllCaps(false);
                y.setAllCaps(false);
                z.setAllCaps(false);
            }
        });

        // Each number key inserts its symbol when cap is 1 and its digit otherwise, matching the
        // labels set by caps.
        n1.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"!");
            }else {
                edit_text.setText(edit_text.getText().toString()+"1");
            }
        });
        n2.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"@");
            }else {
                edit_text.setText(edit_text.getText().toString()+"2");
            }
        });
        n3.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"#");
            }else {
                edit_text.setText(edit_text.getText().toString()+"3");
            }
        });
        n4.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"$");
            }else {
                edit_text.setText(edit_text.getText().toString()+"4");
            }
        });
        n5.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"%");
            }else {
                edit_text.setText(edit_text.getText().toString()+"5");
            }
        });
        n6.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"^");
            }else {
                edit_text.setText(edit_text.getText().toString()+"6");
            }
        });
        n7.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"&");
            }else {
                edit_text.setText(edit_text.getText().toString()+"7");
            }
        });
        n8.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"*");
            }else {
                edit_text.setText(edit_text.getText().toString()+"8");
            }
        });
        n9.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"(");
            }else {
                edit_text.setText(edit_text.getText().toString()+"9");
            }
        });
        n0.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+")");
            }else {
                edit_text.setText(edit_text.getText().toString()+"0");
            }
        });


        // Letter keys insert the upper-case letter when cap is 1, otherwise the lower-case one.
        a.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"A");
            }else {
                edit_text.setText(edit_text.getText().toString()+"a");
            }
        });
        b.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"B");
            }else {
                edit_text.setText(edit_text.getText().toString()+"b");
            }
        });
        c.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"C");
            }else {
                edit_text.setText(edit_text.getText().toString()+"c");
            }
        });
        d.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"D");
            }else {
                edit_text.setText(edit_text.getText().toString()+"d");
            }
        });
        e.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"E");
            }else {
                edit_text.setText(edit_text.getText().toString()+"e");
            }
        });
        f.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"F");
            }else {
                edit_text.setText(edit_text.getText().toString()+"f");
            }
        });
        g.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"G");
            }else {
                edit_text.setText(edit_text.getText().toString()+"g");
            }
        });
        h.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"H");
            }else {
                edit_text.setText(edit_text.getText().toString()+"h");
            }
        });
        i.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"I");
            }else {
                edit_text.setText(edit_text.getText().toString()+"i");
            }
        });
        j.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"J");
            }else {
                edit_text.setText(edit_text.getText().toString()+"j");
            }
        });
        k.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"K");
            }else {
                edit_text.setText(edit_text.getText().toString()+"k");
            }
        });
        l.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"L");
            }else {
                edit_text.setText(edit_text.getText().toString()+"l");
            }
        });
        m.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"M");
            }else {
                edit_text.setText(edit_text.getText().toString()+"m");
            }
        });
        n.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"N");
            }else {
                edit_text.setText(edit_text.getText().toString()+"n");
            }
        });
        o.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"O");
            }else {
                edit_text.setText(edit_text.getText().toString()+"o");
            }
        });
        p.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"P");
            }else {
                edit_text.setText(edit_text.getText().toString()+"p");
            }
        });
        q.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"Q");
            }else {
                edit_text.setText(edit_text.getText().toString()+"q");
            }
        });
        r.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"R");
            }else {
                edit_text.setText(edit_text.getText().toString()+"r");
            }
        });
        s.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"S");
            }else {
                edit_text.setText(edit_text.getText().toString()+"s");
            }
        });
        t.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"T");
            }else {
                edit_text.setText(edit_text.getText().toString()+"t");
            }
        });
        u.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"U");
            }else {
                edit_text.setText(edit_text.getText().toString()+"u");
            }
        });
        v.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"V");
            }else {
                edit_text.setText(edit_text.getText().toString()+"v");
            }
        });
        w.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"W");
            }else {
                edit_text.setText(edit_text.getText().toString()+"w");
            }
        });
        x.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"X");
            }else {
                edit_text.setText(edit_text.getText().toString()+"x");
            }
        });
        y.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"Y");
            }else {
                edit_text.setText(edit_text.getText().toString()+"y");
            }
        });
        z.setOnClickListener(view -> {
            if(cap==1){
                edit_text.setText(edit_text.getText().toString()+"Z");
            }else {
                edit_text.setText(edit_text.getText().toString()+"z");
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();

        }

    }
    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        animHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

}
