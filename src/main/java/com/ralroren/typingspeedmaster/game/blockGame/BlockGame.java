/*
 * Runs a typing game screen in which a word taken from a database row falls down the screen and
 * the player types it on an on-screen keyboard made of TextViews. Tapping the start button calls
 * new_random_word, which loads a random row through TDataBase and shows one of its words, and
 * start_anim, which plays the fall animation faster as the level rises. Every key press rewrites
 * edit_text, which fires the TextWatcher into change_word. That method colours the shown word
 * green or red by prefix match, and on an exact match it adds 5 points and schedules the next
 * word. Score and level persist in the "sPref_block" SharedPreferences under "score" and "key",
 * and a level change or a reset restarts the activity so onCreate reads them again.
 */
package com.ralroren.typingspeedmaster.game.blockGame;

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
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.ralroren.typingspeedmaster.R;
import com.ralroren.typingspeedmaster.db.TDataBase;

import java.util.Calendar;
import java.util.Random;

public class BlockGame extends AppCompatActivity {

    // for db file reading...
    String paraContent;
    /**
     * Filled in change_word by splitting paraContent on runs of whitespace; new_random_word uses a
     * local array of the same name, so this field is only current once change_word has run.
     */
    String[] paraContentWords;
    Animation animation;
    /** Holds start_anim's pending cycle, so a new cycle and onDestroy can drop it. */
    private final Handler animHandler = new Handler();
    ColorStateList colorstatelist;
    private MediaPlayer mediaPlayer;
    /**
     * Holds the level under "key" and the score under "score"; change_word and show_Dialog write
     * both through commit.
     */
    private static SharedPreferences msharedPref;
    /**
     * rel_layout is the area the fall animation moves; btn_star starts the game and stays hidden
     * after its first tap in this instance.
     */
    private RelativeLayout rel_layout, btn_star;
    private TextView txt_scoreText, txt_level;
    /**
     * Current level, read from "key" in onCreate, where a stored 0 counts as level 1; start_anim
     * divides its timings by twice this value.
     */
    int level;
    Random random;
    TDataBase mydb;
    /**
     * randomNum is the database row passed to Words, always in 1..100 because of nextInt(100) + 1.
     */
    int randomNum, randomNum2;
    /**
     * In-memory copy of the "score" preference; change_word commits my_score + 5 and then reads
     * the stored value back into it.
     */
    int my_score = 0;
    /**
     * Exact matches completed since this activity instance started; change_word tests it against
     * 10 before incrementing, so the level rises on the 11th match.
     */
    int repeat = 0;
    /**
     * Points one past the word on screen: the shown word is paraContentWords[elemCounter - 1], so
     * elemCounter must be at least 1 before change_word indexes with it.
     */
    int elemCounter = 0;
    TextView txt_show_word;
    EditText edit_text;
    /**
     * Clock parts recorded by change_word: the Start set is taken once on the first keystroke, the
     * End set on every keystroke.
     */
    int hourofdayStart, minuteStart, secondStart, millisecondStart, hourofdayEnd, minuteEnd, secondEnd, millisecondEnd;
    /**
     * Running concatenation of every input that ended in a space, compared word by word against
     * the expected text in highlightWrongWord.
     */
    String enteredStr = new String(); // entered char will be stored in this variable
    TextView img_clear;
    /**
     * firstWord goes from 0 to 1 once the first keystroke is timed; flag is 1 while the input
     * fails the prefix check and 0 while it passes.
     */
    int firstWord = 0, flag = 0;
    /**
     * Number of words finished with a space; it sets how many expected words are gathered for
     * highlightWrongWord.
     */
    int wordCounter = 0;
    /**
     * Keyboard mode read by every key listener: 0 types lower-case letters and digits, 1 types
     * upper-case letters and the shifted symbols.
     */
    int cap = 0;

    /**
     * Pauses the looping track when the activity leaves the foreground, and onResume starts it
     * again, so the music only plays while the screen is visible.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gblock);

        // MediaPlayer.create returns a prepared player, so start can follow straight away;
        // setLooping keeps it running until onPause.
        mediaPlayer = MediaPlayer.create(this, R.raw.background);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();

        btn_star = findViewById(R.id.btn_star);
        rel_layout = findViewById(R.id.lay_world);
        txt_scoreText = findViewById(R.id.txt_scoreText);
        txt_level = findViewById(R.id.level);
        txt_show_word = findViewById(R.id.txt_show_word);
        edit_text = findViewById(R.id.edt_userInput);
        img_clear = findViewById(R.id.clear);
        // The word stays hidden until start_anim makes it visible after the start button is
        // tapped.
        txt_show_word.setVisibility(View.GONE);

        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_Dialog();

            }
        });

        // For Saving Level...
        msharedPref = getSharedPreferences("sPref_block",
                Context.MODE_PRIVATE);
        // A stored 0 means either nothing saved yet or a reset from show_Dialog, and both cases
        // start at level 1.
        level = msharedPref.getInt("key", 0);
        if (level == 0) {
            level = 1;
        }
        txt_level.setText("Level:  " + level);

        // for saving score...
        my_score = msharedPref.getInt("score", 0);
        txt_scoreText.setText("Score:  " + my_score);

        // Starting reveals the play area, hides the start button, loads the first word and begins
        // the fall animation, in that order.
        btn_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_layout.setVisibility(View.VISIBLE);
                btn_star.setVisibility(View.GONE);
                new_random_word();
                edit_text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        change_word(s);
                    }
                });
                start_anim();
            }
        });

        // The keyboard is wired once here, apart from the start button, so keys already type
        // before any word is shown.
        button_click();
    }

    /**
     * Picks a random row in 1..100, loads its text into paraContent and shows the word at index
     * elemCounter, then advances elemCounter so it points one past that word. An exception from creating,
     * opening or reading the database is rethrown by the inner catch and logged by the outer one,
     * and the method then returns without showing a new word.
     */
    private void new_random_word() {
        random = new Random();
        mydb = new TDataBase(getBaseContext());
        randomNum = random.nextInt(100) + 1;


        try {
            mydb.createDataBase();
            try {
                mydb.openDataBase();
                paraContent = mydb.Words(randomNum);

                // Splitting on "\\s+" treats any run of spaces, tabs or newlines as one separator;
                // this local array hides the field of the same name.
                String[] paraContentWords = paraContent.split("\\s+");
                randomNum2 = random.nextInt(15) + 1;

                // elemCounter is not reset for a new row, so the row is read at the position
                // reached so far. It starts over before the row's last two words, so the index
                // stays inside the row and change_word's wrap never replaces the word shown.
                if (elemCounter >= paraContentWords.length - 2) {
                    elemCounter = 0;
                }
                txt_show_word.setText(paraContentWords[elemCounter]);
                elemCounter++;


            } catch (Exception sqle) {
                throw sqle;

            }

        } catch (Exception ioe) {
            Log.e("khan", ioe.toString());

        }

    }

    /**
     * Checks the input against the shown word on every edit. Input with no trailing space is
     * coloured by prefix match, and input ending in a space moves to the next word and records
     * what was typed. Input equal to the shown word scores 5 points and schedules a fresh word 200
     * ms later.
     */
    private void change_word(Editable s) {
        String t = s.toString();
        int length = t.length();
        // Split again on every call so that words appended to paraContent on the previous call can
        // be indexed.
        paraContentWords = paraContent.split("\\s+");

        // When the counter reaches the last index it wraps to 1, so the first word of paraContent
        // is shown again and both elemCounter - 1 and elemCounter stay inside the array.
        if (elemCounter == paraContentWords.length - 1) {
            elemCounter = 1;

        }

        int dbWordLength = paraContentWords[elemCounter - 1].length();


        // On the first keystroke start and end come from the same Calendar instance, so their
        // difference is zero; later keystrokes only move the end.
        if (firstWord == 0) {
            Calendar date = Calendar.getInstance();
            millisecondStart = date.get(Calendar.MILLISECOND);
            secondStart = date.get(Calendar.SECOND);
            minuteStart = date.get(Calendar.MINUTE);
            hourofdayStart = date.get(Calendar.HOUR_OF_DAY);

            millisecondEnd = date.get(Calendar.MILLISECOND);
            secondEnd = date.get(Calendar.SECOND);
            minuteEnd = date.get(Calendar.MINUTE);
            hourofdayEnd = date.get(Calendar.HOUR_OF_DAY);
            firstWord = 1;
        } else {
            Calendar date = Calendar.getInstance();
            millisecondEnd = date.get(Calendar.MILLISECOND);
            secondEnd = date.get(Calendar.SECOND);
            minuteEnd = date.get(Calendar.MINUTE);
            hourofdayEnd = date.get(Calendar.HOUR_OF_DAY);
        }


        // Empty input, as after the 200 ms reset clears the box, skips the colouring and the word
        // advance.
        if (length != 0) { //means not empty :)


            // Keeps at least five words in reserve by appending another random row when fewer
            // remain. For example, 20 words with elemCounter 16 gives 21 > 20, so a row is added.
            // The array was split before the append, so the new words can only be indexed on the
            // next call.
            if ((elemCounter + 5) > paraContentWords.length) {
                randomNum = random.nextInt(100) + 1;
                paraContent = paraContent.concat(" " + mydb.Words(randomNum));

            }


            // Prefix match colours the typed part green: for the word "cat" and the input "ca",
            // characters 0 to 2 turn green. Input ending in a space is left to the block below.
            if ((paraContentWords[elemCounter - 1].startsWith(t)) && (!t.endsWith(" "))) { //This means typing is going right.. and correct
                flag = 0;
                paintTheWord("#0c9816", paraContentWords[elemCounter - 1], 0, length);
                colorstatelist = ColorStateList.valueOf(Color.parseColor("#0c9816"));
                ViewCompat.setBackgroundTintList(edit_text, colorstatelist);

            } else if (!t.endsWith(" ")) { // this means WRONG TYPING...
                flag = 1;
                if (length <= paraContentWords[elemCounter - 1].length()) {
                    paintTheWord("RED", paraContentWords[elemCounter - 1], 0, length);
                } else
                    paintTheWord("RED", paraContentWords[elemCounter - 1], 0, paraContentWords[elemCounter - 1].length());

                colorstatelist = ColorStateList.valueOf(Color.RED);
                ViewCompat.setBackgroundTintList(edit_text, colorstatelist);
            }


            // A trailing space finishes the word; indexOf(" ") > 0 requires the first space to
            // come after position 0, so a lone or leading space does not advance.
            if (t.endsWith(" ") && (t.indexOf(" ") > 0)) {

                wordCounter++;
                elemCounter++;
                randomNum2 = random.nextInt(15) + 1;
                // After the increment, the next word of paraContentWords replaces the coloured one
                // on screen.
                txt_show_word.setText(paraContentWords[elemCounter - 1]);

                String paraWrongWords = new String();

                // Expected words up to the current word count
                for (int i = 0; i < wordCounter; i++) {
                    paraWrongWords = paraWrongWords.concat(paraContentWords[i] + " ");
                }
                enteredStr = enteredStr.concat(t);
                highlightWrongWord(wordCounter, paraWrongWords, enteredStr);


                // Returns the underline to neutral grey for the new word.
                colorstatelist = ColorStateList.valueOf(Color.parseColor("#555555"));
                ViewCompat.setBackgroundTintList(edit_text, colorstatelist);


            }


        }
        // Scores only when the input matches the shown word character for character. paintTheWord
        // leaves the shown text equal to the word, so typing "sun" for "sun" matches while "sun "
        // does not.
        if (s.toString().equals(txt_show_word.getText().toString()) && (s.length() == txt_show_word.length())) {


            SharedPreferences.Editor edit = msharedPref.edit();


            // Commits right away, and the level check below reuses the same editor.
            edit.putInt("score", my_score + 5);
            edit.commit();


            // Level up: the stored level rises by one and the activity restarts from its own
            // Intent, so onCreate reads level and score again and repeat starts over at 0.
            if (repeat == 10) {
                edit.putInt("key", level + 1);
                edit.commit();
                finish();
                startActivity(getIntent());

            }


            // The 200 ms delay leaves the green word visible before the box is cleared. Clearing
            // fires change_word again with empty input, and the placeholder "1" is replaced when
            // new_random_word shows the next word.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    edit_text.setText("");
                    txt_show_word.setText("1");
                    new_random_word();
                    start_anim();
                }
            }, 200);
            // Read back after the commit so that the field and the label both show the stored
            // total.
            my_score = msharedPref.getInt(
                    "score", 0);
            txt_scoreText.setText(" " + my_score);
            repeat++;
        }
    }

    /**
     * Shows the play area and runs the top_to_bottom animation for 50000 / divisor ms, where
     * divisor is 2 * level and level 1 also gives 2. Level 1 gives 25000 ms, level 5 gives 5000 ms
     * and level 10 gives 2500 ms with integer division. It then posts itself again after 900000 /
     * divisor ms (450000 ms at level 1) and loads a new word each time, so the cycle repeats on
     * its own. Only the latest cycle stays posted: each call drops the one posted before.
     */
    private void start_anim() {
        int divisor = 1;
        if (level == 1) {
            divisor = 2;
        } else {
            divisor = level + level;
        }


        rel_layout.setVisibility(View.VISIBLE);
        txt_show_word.setVisibility(View.VISIBLE);

        animation = AnimationUtils.loadAnimation(this, R.anim.top_to_bottom);
        animation.setDuration(50000 / divisor);
        rel_layout.startAnimation(animation);
        animHandler.removeCallbacksAndMessages(null);
        animHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                start_anim();
                new_random_word();
            }
        }, 900000 / divisor);


        // All callbacks are empty, so the end of the animation triggers nothing; the repeat comes
        // only from the posted Runnable.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Replaces the shown word with DB_Word, coloured from startCount up to but not including
     * endCount. Only the exact string "RED" selects warning_color; any other value, such as
     * "#0c9816", selects right_color and is never parsed. endCount must not exceed the length of
     * DB_Word.
     */
    public void paintTheWord(String color, String DB_Word, int startCount, int endCount) {
        SpannableStringBuilder spn = new SpannableStringBuilder();
        SpannableString SpnWord = new SpannableString(DB_Word);


        if (color.equals("RED")) {

            SpnWord.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.warning_color)), startCount, endCount, 0);
        } else {
            SpnWord.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.right_color)), startCount, endCount, 0);
        }


        spn.append(SpnWord);

        txt_show_word.setText(spn, TextView.BufferType.SPANNABLE);
    }

    /**
     * Walks the first wordCount words of the expected and entered texts and puts a warning_color
     * span over each entered word that differs. The offsets assume one space between entered
     * words: prevLength is where word i starts and currLength is where it ends. For example, "teh
     * cat " against "the cat " marks characters 0 to 3; for "cat", prevLength is 0 + 3 + 1 = 4 and
     * currLength is 7, and the words match, so no span is added. Both arrays need at least
     * wordCount entries.
     */
    public void highlightWrongWord(int wordCount, String paragraphWord, String paragraphWrong) {
        int prevLength = 0, currLength = 0;
        SpannableStringBuilder spn = new SpannableStringBuilder();
        SpannableString spnStr = new SpannableString(paragraphWrong);
        String[] oWords = paragraphWord.split("\\s+");
        String[] wWords = paragraphWrong.split("\\s+");
        for (int i = 0; i < wordCount; i++) {
            if (i == 0) {
                currLength = wWords[i].length();
                prevLength = 0;

            } else {
                prevLength = prevLength + wWords[i - 1].length() + 1;
                currLength = prevLength + wWords[i].length();


            }
            if (!oWords[i].equals(wWords[i])) {


                spnStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.warning_color)), prevLength, currLength, 0);

            }


        }

        spn.append(spnStr);

    }

    /**
     * Asks before wiping progress. Confirming writes 0 to both "key" and "score", commits them and
     * relaunches the activity, where a stored level of 0 becomes 1. Cancel, or a tap outside the
     * dialog (allowed by setCancelable(true)), only closes it.
     */
    private void show_Dialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Clear");
        builder.setMessage("Are you want to clear score and levels?");
        builder.setCancelable(true);

        builder.setPositiveButton("Clear", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor edit = msharedPref.edit();
                edit.putInt("key", 0);
                edit.putInt("score", 0);
                edit.commit();
                finish();
                Intent intent = new Intent(BlockGame.this, BlockGame.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
        // The dialog window exists once show has run, which is why its background is set
        // afterwards.
        alert.getWindow().setBackgroundDrawableResource(android.R.color.white);
    }


    /**
     * Builds the on-screen keyboard from the layout's TextViews. Each key appends one character by
     * rewriting the whole text with setText, which fires the TextWatcher and so runs change_word
     * on every press. The caps key flips cap, and each key listener reads cap at press time.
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
        TextView nn = findViewById(R.id.n);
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


        TextView clear = findViewById(R.id.btn_clear);

        // Backspace removes the last character; the empty check stops deleteCharAt(-1), which
        // would throw StringIndexOutOfBoundsException.
        clear.setOnClickListener(view -> {

            StringBuffer str = new StringBuffer(edit_text.getText().toString());
            //if string is empty, avoid index out bound exception by,
            if (!str.toString().equals("")) {
                str.deleteCharAt(str.length() - 1);
                edit_text.setText(str);
            } else if (edit_text.getText().toString().isEmpty()) {
                edit_text.setText("");
            }

        });

        // Toggles cap between 0 and 1; setAllCaps only changes how the letter keys look, because
        // the character actually typed comes from the cap check in each key listener.
        caps.setOnClickListener(view -> {
            if (cap == 0) {
                cap = 1;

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
                nn.setAllCaps(true);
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
            } else {
                cap = 0;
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
                nn.setAllCaps(false);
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

        // With cap at 1 the digit row types the symbols !@#$%^&*() for keys 1 through 0.
        n1.setOnClickListener(view -> {
            if (cap == 1) {
                edit_text.setText(edit_text.getText().toString() + "!");
            } else
                edit_text.setText(edit_text.getText().toString() + "1");
        });

        n2.setOnClickListener(view -> {
            if (cap == 1) {
                edit_text.setText(edit_text.getText().toString() + "@");
            } else
                edit_text.setText(edit_text.getText().toString() + "2");
        });

        n3.setOnClickListener(view -> {
            if (cap == 1) {
                edit_text.setText(edit_text.getText().toString() + "#");
            } else
                edit_text.setText(edit_text.getText().toString() + "3");
        });

        n4.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "$");
            else
                edit_text.setText(edit_text.getText().toString() + "4");
        });

        n5.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "%");
            else
                edit_text.setText(edit_text.getText().toString() + "5");
        });

        n6.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "^");
            else
                edit_text.setText(edit_text.getText().toString() + "6");
        });

        n7.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "&");
            else
                edit_text.setText(edit_text.getText().toString() + "7");
        });

        n8.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "*");
            else
                edit_text.setText(edit_text.getText().toString() + "8");
        });

        n9.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "(");
            else
                edit_text.setText(edit_text.getText().toString() + "9");
        });

        n0.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + ")");
            else
                edit_text.setText(edit_text.getText().toString() + "0");
        });

        // Letter keys type the upper-case form when cap is 1 and the lower-case form otherwise,
        // and the same pattern repeats through z.
        a.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "A");
            else
                edit_text.setText(edit_text.getText().toString() + "a");
        });
        b.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "B");
            else
                edit_text.setText(edit_text.getText().toString() + "b");
        });
        c.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "C");
            else
                edit_text.setText(edit_text.getText().toString() + "c");
        });
        d.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "D");
            else
                edit_text.setText(edit_text.getText().toString() + "d");
        });
        e.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "E");
            else
                edit_text.setText(edit_text.getText().toString() + "e");
        });
        f.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "F");
            else
                edit_text.setText(edit_text.getText().toString() + "f");
        });
        g.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "G");
            else
                edit_text.setText(edit_text.getText().toString() + "g");
        });
        h.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "H");
            else
                edit_text.setText(edit_text.getText().toString() + "h");
        });
        i.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "I");
            else
                edit_text.setText(edit_text.getText().toString() + "i");
        });
        j.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "J");
            else
                edit_text.setText(edit_text.getText().toString() + "j");
        });
        k.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "K");
            else
                edit_text.setText(edit_text.getText().toString() + "k");
        });
        l.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "L");
            else
                edit_text.setText(edit_text.getText().toString() + "l");
        });

        m.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "M");
            else
                edit_text.setText(edit_text.getText().toString() + "m");
        });
        nn.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "N");
            else
                edit_text.setText(edit_text.getText().toString() + "n");
        });

        o.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "O");
            else
                edit_text.setText(edit_text.getText().toString() + "o");
        });

        p.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "P");
            else
                edit_text.setText(edit_text.getText().toString() + "p");
        });
        q.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "Q");
            else
                edit_text.setText(edit_text.getText().toString() + "q");
        });
        r.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "R");
            else
                edit_text.setText(edit_text.getText().toString() + "r");
        });
        s.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "S");
            else
                edit_text.setText(edit_text.getText().toString() + "s");
        });
        t.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "T");
            else
                edit_text.setText(edit_text.getText().toString() + "t");
        });
        u.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "U");
            else
                edit_text.setText(edit_text.getText().toString() + "u");
        });
        v.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "V");
            else
                edit_text.setText(edit_text.getText().toString() + "v");
        });
        w.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "W");
            else
                edit_text.setText(edit_text.getText().toString() + "w");
        });
        x.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "X");
            else
                edit_text.setText(edit_text.getText().toString() + "x");
        });
        y.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "Y");
            else
                edit_text.setText(edit_text.getText().toString() + "y");
        });
        z.setOnClickListener(view -> {
            if (cap == 1)
                edit_text.setText(edit_text.getText().toString() + "Z");
            else
                edit_text.setText(edit_text.getText().toString() + "z");
        });

    }

}
