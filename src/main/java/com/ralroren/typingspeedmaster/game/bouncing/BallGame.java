/*
 * Runs one round of a typing game in which balloons, each labelled with one random character,
 * appear in a container, and the player pops them by tapping on-screen keys that each put a single
 * character into an input field. onCreate reads the saved level and score from private
 * preferences, sizes the round from the level, and attaches a text watcher that compares each
 * input with every balloon's label. startGame builds the balloon views and starts a countdown
 * timer. Clearing every balloon saves level+1 and the new score, while running out of time
 * restarts the same level; both do so by relaunching this activity with extra "key" set to 1. The
 * cap flag, toggled by the caps key, decides which character each on-screen key emits.
 */
package com.ralroren.typingspeedmaster.game.bouncing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ralroren.typingspeedmaster.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class BallGame extends AppCompatActivity {
    /**
     * Parallel arrays indexed by balloon: imgHeart[i] holds txtHeart[i], whose text is word[i].
     * onCreate allocates them with the round size, but only startGame fills imgHeart and txtHeart.
     */
    BouncingImageView [] imgHeart;
    TextView[] txtHeart;
    private TextView txt_scoreText;
    private TextView txt_level;
    /**
     * Balloons popped in this round. It is added to my_score for display and saving, and compared
     * with the round size to detect completion.
     */
    int hitCount=0;
    private FrameLayout container;
    private MediaPlayer mediaPlayer;
    private RelativeLayout btn_star;
    private String[] word;
    Timer timer;
    TextView txt_timer,clear;
    int seconds;
    EditText edit_text;
    static boolean check=true;
    private static SharedPreferences msharedPref;
    /**
     * level is the saved level, with 0 mapped to 1. my_score is the total saved from earlier
     * rounds and stays fixed during this round.
     */
    int level,my_score;
    /**
     * 0 means lower-case letters and digits, and 1 means upper-case letters and the symbols on the
     * number row. The caps key toggles it.
     */
    int cap=0;
    /**
     * Pool of single-character labels; onCreate draws each balloon's label from all of its
     * entries.
     */
    private String[] allword= {"1", "2", "Z", "z", "3", "x", "X", "y", "Y", "4", "w", "W", "u", "v", "V", "U", "5",
        "6", "7", "8", "9", "0","a", "A", "B", "b", "C", "c", "e", "E", "F", "f", "G", "g", "i", "I", "j", "J",
        "K", "k", "L", "l", "M", "m", "n", "N", "O", "o", "p", "P", "Q", "q", "R", "s", "S", "t", "T"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbounce);
        initial();
        // One preferences file holds both "key", the level, and "score", the running total. The
        // win path and the clear dialog write to it.
        msharedPref = getSharedPreferences("spref_bounc", MODE_PRIVATE);
        level=msharedPref.getInt("key",0);

        // A stored 0 means no level has been saved yet or progress was cleared, so it is shown and
        // played as level 1.
        if (level==0 ){
            level=1;
        }

        txt_level.setText("Level:  "+level);
        my_score=msharedPref.getInt("score",0);
        txt_scoreText.setText("Score:  "+my_score);
        container = findViewById(R.id.container);
        Random  ran=new Random();
        // Round size: mainLevel = 2*level-2, and ans is drawn from mainLevel to 2*mainLevel+2
        // inclusive, but never below 1. Level 1 gives 1 or 2 balloons, and level 3 gives 4 to 10.
        int mainLevel=(level*2)-2;
        int ans=Math.max(1, ran.nextInt(mainLevel+3)+mainLevel);
        // Copied to a final local so the watcher and the click listener can capture it.
        final int answer= ans;
        imgHeart = new BouncingImageView[ans];
        txtHeart = new TextView[ans];
        word=new String[ans];

        for(int i=0;i<ans;i++)
        {
            Random ran1 = new Random();
            // Labels are drawn independently, so two balloons can share a label. One matching
            // input then pops every visible balloon carrying it, and each counts as a hit.
            int  a=ran1.nextInt(allword.length);
            word[i]=allword[a];
        }
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(final Editable inp) {
                try {
                    // A new player is created on every text change. It plays only when something
                    // pops, and the delayed clear below stops and releases it.
                    final MediaPlayer mp = MediaPlayer.create(BallGame.this, R.raw.balloon_pop);

                    for (int i = 0; i < answer; i++) {
                        // The GONE check keeps a popped balloon from being counted again when its
                        // character is typed later.
                        if (inp.toString().equals(word[i]) && imgHeart[i].getVisibility() != View.GONE) {
                            imgHeart[i].setVisibility(View.GONE);
                            hitCount++;
                            // The displayed score is the saved total plus this round's hits. For
                            // example, a saved 12 and 3 pops shows "Score:  15".
                            int total = my_score + hitCount;
                            txt_scoreText.setText("Score:  " + total);
                            mp.start();
                        }
                    }

                    // Reached once every balloon is popped. Level and score are committed before
                    // the relaunch so the new instance reads them in onCreate, and the timer is
                    // cancelled so its countdown does not trigger a second relaunch.
                    if (answer == hitCount && !isFinishing()) {
                        Log.e("enter click", "enter click");
                        SharedPreferences.Editor editor = msharedPref.edit();
                        editor.putInt("key",level+1);
                        editor.putInt("score",my_score+hitCount);
                        editor.commit();
                        seconds=0;
                        check=false;
                        timer.cancel();
                        Intent intent = new Intent(BallGame.this, BallGame.class);
                        // Extra 1 tells the new instance to hide the start button and begin the
                        // round at once.
                        intent.putExtra("key", 1);
                        startActivity(intent);
                        finish();
                    }

                    // clear the input shortly after each key so the next one can be matched
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // Only non-empty text is cleared. Clearing fires afterTextChanged
                            // again with an empty string, which equals no label, so that pass pops
                            // nothing and does not clear again.
                            if (inp.length() >= 1) {
                                edit_text.setText("");
                                mp.stop();
                            }
                            mp.release();
                        }
                    }, 150);

                } catch (Exception e) {
                }
            }
        });

        // The background track loops for the life of the activity. onPause pauses it, onResume
        // restarts it and onDestroy releases it.
        mediaPlayer = MediaPlayer.create(BallGame.this, R.raw.background);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();

        // This is the manual start, used on a first launch or after clearing, when no "key" extra
        // is present.
        btn_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_star.setVisibility(View.GONE);
                startGame(answer);
            }
        });

        // Relaunches after a win or a timeout carry extra 1, so they skip the button and start the
        // round immediately.
        if (getIntent().getIntExtra("key",0)==1){
            btn_star.setVisibility(View.GONE);
            startGame(answer);
        }

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_Dialog();
            }
        });
        button_click();
    }

    /**
     * Binds the on-screen keyboard. The caps key toggles cap and relabels the keys, and every
     * other key writes its character into edit_text, which drives the watcher set up in onCreate.
     */
    private void button_click() {
        TextView caps,n1,n2,n3,n4,n5,n6,n7,n8,n9,n0,a,b,c,d,e,f,g,h,i,j,k,l,m,n,o,p,q,r,s,t,u,v,w,x,y,z;
        caps=findViewById(R.id.caps);
        n1=findViewById(R.id.n1);
        n2=findViewById(R.id.n2);
        n3=findViewById(R.id.n3);
        n4=findViewById(R.id.n4);
        n5=findViewById(R.id.n5);
        n6=findViewById(R.id.n6);
        n7=findViewById(R.id.n7);
        n8=findViewById(R.id.n8);
        n9=findViewById(R.id.n9);
        n0=findViewById(R.id.n0);
        a=findViewById(R.id.a);
        b=findViewById(R.id.b);
        c=findViewById(R.id.c);
        d=findViewById(R.id.d);
        e=findViewById(R.id.e);
        f=findViewById(R.id.f);
        g=findViewById(R.id.g);
        h=findViewById(R.id.h);
        i=findViewById(R.id.i);
        j=findViewById(R.id.j);
        k=findViewById(R.id.k);
        l=findViewById(R.id.l);
        m=findViewById(R.id.m);
        n=findViewById(R.id.n);
        o=findViewById(R.id.o);
        p=findViewById(R.id.p);
        q=findViewById(R.id.q);
        r=findViewById(R.id.r);
        s=findViewById(R.id.s);
        t=findViewById(R.id.t);
        u=findViewById(R.id.u);
        v=findViewById(R.id.v);
        w=findViewById(R.id.w);
        x=findViewById(R.id.x);
        y=findViewById(R.id.y);
        z=findViewById(R.id.z);

        // setAllCaps only changes how the letters are drawn. The character a key actually emits
        // comes from the cap check inside that key's own listener, so both must stay in step.
        caps.setOnClickListener(view -> {
            if (cap==0) {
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
            }else {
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

        //special character
        n1.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("!");
            }else {
                edit_text.setText("1");
            }
        });
        n2.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("@");
            }else {
                edit_text.setText("2");
            }
        });
        n3.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("#");
            }else {
                edit_text.setText("3");
            }
        });
        n4.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("$");
            }else {
                edit_text.setText("4");
            }
        });
        n5.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("%");
            }else {
                edit_text.setText("5");
            }
        });
        n6.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("^");
            }else {
                edit_text.setText("6");
            }
        });
        n7.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("&");
            }else {
                edit_text.setText("7");
            }
        });
        n8.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("*");
            }else {
                edit_text.setText("8");
            }
        });
        n9.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("(");
            }else {
                edit_text.setText("9");
            }
        });
        n0.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText(")");
            }else {
                edit_text.setText("0");
            }
        });
        // Letters follow the same pattern, upper case when cap is 1 and lower case otherwise. A
        // match needs the case to equal the balloon's label exactly.
        a.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("A");
            }else {
                edit_text.setText("a");
            }
        });
        b.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("B");
            }else {
                edit_text.setText("b");
            }
        });
        c.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("C");
            }else {
                edit_text.setText("c");
            }
        });
        d.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("D");
            }else {
                edit_text.setText("d");
            }
        });
        e.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("E");
            }else {
                edit_text.setText("e");
            }
        });
        f.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("F");
            }else {
                edit_text.setText("f");
            }
        });
        g.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("G");
            }else {
                edit_text.setText("g");
            }
        });
        h.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("H");
            }else {
                edit_text.setText("h");
            }
        });
        i.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("I");
            }else {
                edit_text.setText("i");
            }
        });
        j.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("J");
            }else {
                edit_text.setText("j");
            }
        });
        k.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("K");
            }else {
                edit_text.setText("k");
            }
        });
        l.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("L");
            }else {
                edit_text.setText("l");
            }
        });
        m.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("M");
            }else {
                edit_text.setText("m");
            }
        });
        n.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("N");
            }else {
                edit_text.setText("n");
            }
        });
        o.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("O");
            }else {
                edit_text.setText("o");
            }
        });
        p.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("P");
            }else {
                edit_text.setText("p");
            }
        });
        q.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("Q");
            }else {
                edit_text.setText("q");
            }
        });
        r.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("R");
            }else {
                edit_text.setText("r");
            }
        });
        s.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("S");
            }else {
                edit_text.setText("s");
            }
        });
        t.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("T");
            }else {
                edit_text.setText("t");
            }
        });
        u.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("U");
            }else {
                edit_text.setText("u");
            }
        });
        v.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("V");
            }else {
                edit_text.setText("v");
            }
        });
        w.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("W");
            }else {
                edit_text.setText("w");
            }
        });
        x.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("X");
            }else {
                edit_text.setText("x");
            }
        });
        y.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("Y");
            }else {
                edit_text.setText("y");
            }
        });
        z.setOnClickListener(view -> {
            if (cap==1){
                edit_text.setText("Z");
            }else {
                edit_text.setText("z");
            }
        });
    }

    /**
     * Gives level*7 seconds, for example 21 at level 3, counting down once per second after a
     * one-second delay. The Timer runs as a daemon thread, and each tick posts its work through
     * txt_timer so views are changed only on the UI thread.
     */
    private void timer() {
        int time=level!=0?level:1;
        seconds=time*7;
        timer = new Timer("countdown",true);
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                txt_timer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (seconds<=0){
                            // At zero the activity relaunches with extra 1 and saves nothing, so
                            // the same level restarts with the score stored before this round.
                            timer.cancel();
                            Intent intent = new Intent(BallGame.this, BallGame.class);
                            intent.putExtra("key", 1);
                            startActivity(intent);
                            finish();
                        }
                        // Values under 10 get a leading zero, so 7 shows as "07".
                        txt_timer.setText("Remaining Time: "+((seconds > 9) ?seconds : "0"+seconds));
                        --seconds;
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Asks before resetting progress. Confirming writes level 0 and score 0, which onCreate then
     * treats as level 1 with a score of 0.
     */
    private void show_Dialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Clear");
        alertDialogBuilder.setMessage("Are you want to clear score and levels?");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Clear", (dialog, which) -> {
            SharedPreferences.Editor editor = msharedPref.edit();
            editor.putInt("key",0);
            editor.putInt("score",0);
            editor.commit();
            finish();
                // Relaunched without the extra, so the new instance shows the start button again.
                Intent intent = new Intent(BallGame.this, BallGame.class);
                startActivity(intent);
        });
        alertDialogBuilder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // The window background is set after show(), once the dialog's window exists.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
    }

    /**
     * Starts the countdown, then builds one balloon per label and adds it to container. It runs
     * once per instance, because the start button hides itself on click and the relaunch path
     * hides it before calling here.
     */
    private void startGame(int answer) {
        timer();
        Toast.makeText(this, "Your Game Level is: "+level, Toast.LENGTH_SHORT).show();
        for(int i=0;i<answer;i++)
        {
            imgHeart[i] = new BouncingImageView(getBaseContext());
            imgHeart[i].setBackgroundResource(R.drawable.blue_baloon);

            // Each balloon is 100 by 200 pixels and vertically centred in container.
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(100, 200/* height */, Gravity.CENTER_VERTICAL);
            imgHeart[i].setLayoutParams(frameParams);

            txtHeart[i] = new TextView(BallGame.this);
            txtHeart[i].setLayoutParams(new FrameLayout.LayoutParams(25, 50, Gravity.CENTER_VERTICAL));
            txtHeart[i].setTextSize(15);
            txtHeart[i].setTypeface(txtHeart[i].getTypeface(), Typeface.BOLD);
            // The id is the balloon index, so the ids run from 0 to answer-1.
            txtHeart[i].setId(i);
            txtHeart[i].setText(word[i]);
            // Offsets the label 35 pixels right and 30 pixels down inside its balloon.
            setMargins(txtHeart[i], 35,30, 0, 0);
            Random rnd = new Random();
            // Alpha 255 keeps the label opaque, and each RGB channel is random in the range 0 to
            // 255.
            int color = Color.argb(255, rnd.nextInt(256),rnd.nextInt(256),rnd.nextInt(256));
            txtHeart[i].setTextColor(color);
            imgHeart[i].addView(txtHeart[i]);
            container.addView(imgHeart[i]);
        }
    }

    /**
     * Margins apply only when the view's layout params support them. FrameLayout.LayoutParams
     * does, so the labels built in startGame receive them.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Must run right after setContentView, because onCreate uses these views straight away.
     */
    private void initial() {
        txt_timer=findViewById(R.id.txt_timer);
        btn_star=findViewById(R.id.btn_star);
        edit_text=findViewById(R.id.edt_input);
        txt_scoreText=findViewById(R.id.txt_scoreText);
        txt_level=findViewById(R.id.level);
        clear=findViewById(R.id.clear);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}
