/*
 * Runs a sentence typing drill. It loads a random paragraph from a local database, highlights the
 * word to type, and checks what the user types into a single-line field one word at a time,
 * counting right and wrong words, accuracy and words per minute. onCreate calls UI, Utils and DB
 * in that order. DB then attaches a text watcher that drives everything else on each edit: it
 * works out span offsets, repaints the paragraph through wordPainting, commits a word on a
 * trailing space, refreshes the history through wrongWordHighlights and the speed through Wpm.
 * Unless a stored "status" flag is true, an AdMob banner is shown, with an Audience Network banner
 * as fallback, and an interstitial is offered on leaving.
 */
package com.ralroren.typingspeedmaster.screen.practice;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralroren.typingspeedmaster.R;
import com.ralroren.typingspeedmaster.db.TDataBase;
import com.ralroren.typingspeedmaster.peref.SubscribePerrfrences;

import java.util.Calendar;
import java.util.Random;

/**
 * Every field below is shared between the lifecycle methods, the ad callbacks and the single text
 * watcher, all of which run on the main thread.
 */
public class TSentencePractice extends AppCompatActivity {

    /**
     * Hosts the AdMob adaptive banner; getAdSize reads its width to size the ad.
     */
    private FrameLayout adContainerView;
    /**
     * Audience Network banner, created only inside the AdMob banner's load-failure callback, so it
     * stays null until that happens.
     */
    AdView adView;
    LinearLayout banner_container;
    /**
     * Read in onCreate from the "status" preference. When true, no ad views are created or shown
     * and leaving skips the interstitial.
     */
    Boolean adsstatus = false;
    /**
     * Colour strings passed to Color.parseColor, assigned in Utils before DB first uses them.
     */
    String rightColor, wrongColor,strHighlightBgColor, currentWordColor;
    ImageView back;
    /**
     * wordsPerPage sets how many words the displayed page is counted in. The start and end fields
     * hold hour, minute, second and millisecond taken from Calendar for Wpm.
     */
    int wordsPerPage = 7,hofdayStart, mSecondStart, sStart, mStart, hofdayEnd, mSecondEnd, sEnd, mEnd, countSpeed, countAccuracy;
    /**
     * WordTypePosition is an offset into the full paragraphContent; indexStart and indexEnding
     * span the typed part of the current word in the displayed page; the wordNext pair spans the
     * following word there.
     */
    int WordTypePosition, numRandom1, indexStart, indexEnding, wordNextIndexStart, wordNextIndexEnd;
    ColorStateList colorstatelist;
    RelativeLayout mainillenes;
    /**
     * paragraphContent grows as paragraphs are appended. stringTxtenter collects every committed
     * entry, each with its trailing space.
     */
    String paragraphContent,stringTxtenter = new String();
    /**
     * paragraphContentArr splits the full text into words; paragraphWordsArr splits only the page
     * currently displayed.
     */
    String[] paragraphContentArr,paragraphWordsArr;
    Random randomNo;
    TextView rightcharacterTxt, wrongcharacterTxt, accuracyTxt
            , speedTxt, tvParagraph, tvOriginalString, entertxt, adstxt;
    EditText txtCharacter;
    /**
     * wordFirst stays 0 until the first edit. statusFlag is 1 when the last non-committing edit
     * did not match. countWord counts committed words, whether right or wrong.
     */
    int wordFirst = 0, statusFlag = 0, countRightWord = 0, countWord = 0, countWrong = 0;
    TDataBase dataBase;
    /**
     * Holds a loaded interstitial, or null when none is ready or after it has been shown.
     */
    InterstitialAd admobIntrestial;
    com.google.android.gms.ads.AdView admobBanner;
    MediaPlayer mediaPlayerRight, mediaPlayerWrong;
    Switch voiceSwitch;

    /**
     * Set when a commit replaced the page, so the next-word highlight computed for the old page is
     * skipped.
     */
    boolean paintedDesign;
    SubscribePerrfrences subscribePerrfrences;

    /**
     * Leaves the screen, showing the interstitial first if one is loaded. The activity finishes
     * once the ad is dismissed or fails to show, and finishes at once when no ad is held.
     */
    public void adsDisplay() {

        if (admobIntrestial != null)
        {
            admobIntrestial.show(TSentencePractice.this);
            // Built outside the callback so the reload after dismissal can reuse the same request.
            AdRequest adRequest = new AdRequest.Builder().build();
            admobIntrestial.setFullScreenContentCallback(
                    new FullScreenContentCallback()
                    {
                        @Override
                        public void onAdDismissedFullScreenContent()
                        {
                            // Starts loading the next interstitial before finishing; the result
                            // lands in the field, or null on failure.
                            InterstitialAd.load(TSentencePractice.this,
                                    getResources().getString(R.string.admobintrestial),
                                    adRequest,
                                    new InterstitialAdLoadCallback()
                                    {
                                        @Override
                                        public void onAdLoaded(InterstitialAd interstitialAd)
                                        {
                                            admobIntrestial = interstitialAd;
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError)
                                        {
                                            admobIntrestial = null;
                                        }
                                    });
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError)
                        {
                            // Dropping the failed ad means a later call takes the immediate-finish
                            // branch.
                            admobIntrestial = null;
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent()
                        {
                            // Cleared as soon as it is visible, so the same ad object is never
                            // shown a second time.
                            admobIntrestial = null;
                        }
                    });
        } else
        {
            finish();
        }
    }

    @Override
    public void onDestroy()
    {
        // The banners are created only when adsstatus is false, so only then are they released;
        // the sound players are released in every case.
        if(!adsstatus)
        {
            if (admobBanner != null)
            {
                admobBanner.destroy();
            }

            if (adView != null)
            {
                adView.destroy();
            }
        }
        if (mediaPlayerRight != null)
        {
            mediaPlayerRight.release();
        }
        if (mediaPlayerWrong != null)
        {
            mediaPlayerWrong.release();
        }
        super.onDestroy();
    }

    /**
     * Only the AdMob banner has resume and pause calls; they are skipped when ads are off, since
     * the banner is then never created.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        if(!adsstatus)
        {
            if (admobBanner != null)
            {
                admobBanner.resume();
            }
        }
    }

    @Override
    public void onPause()
    {
        // The banner is paused before super.onPause so it stops while the activity is still
        // active.
        if(!adsstatus)
        {
            if (admobBanner != null)
            {
                admobBanner.pause();
            }
        }
        super.onPause();
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, for example 1080 px at density 2.75 gives
        // 392 after the cast truncates 392.7.
        int adWidth = (int) (adWidthPixels / density);

        // Asks AdMob for an anchored adaptive banner sized for that width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tsentencepractice);
        getWindow().setStatusBarColor(ContextCompat.getColor(TSentencePractice.this, R.color.start));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.start));

        // The order matters: UI binds the views that DB writes to, and Utils creates randomNo and
        // the colours that DB uses at once.
        UI();
        Utils();
        DB();


        // An info dialog opens on every launch. It can be cancelled, and its own back image, a
        // local that shadows the field, also dismisses it.
        Dialog dialog=new Dialog(TSentencePractice.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialoginfo2);
        ImageView back=dialog.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        // MediaPlayer.create returns null if creation fails, which is why onDestroy checks for
        // null. The players are started only on word commits while voiceSwitch is checked.
        mediaPlayerRight = MediaPlayer.create(TSentencePractice.this, R.raw.right);
        mediaPlayerWrong = MediaPlayer.create(TSentencePractice.this, R.raw.wrong_one);
        voiceSwitch = findViewById(R.id.voiceSwitch);


        adstxt=findViewById(R.id.adstxt);
        banner_container=findViewById(R.id.banner_container);
        adContainerView =findViewById(R.id.ad_view_container);

        // init must run before readbool. The default false means ads show when nothing is stored.
        SubscribePerrfrences.Companion.init(TSentencePractice.this);
        adsstatus=SubscribePerrfrences.Companion.readbool("status",false);

        // With ads off, the placeholder text and both banner containers are hidden, and no ad
        // object is created.
        if (adsstatus) {

            adstxt.setVisibility(View.GONE);
            banner_container.setVisibility(View.GONE);
            adContainerView.setVisibility(View.GONE);
        }else {


            // The completion listener is empty, so banner loading goes ahead without waiting for
            // initialization.
            MobileAds.initialize(TSentencePractice.this, new OnInitializationCompleteListener()
            {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {}
            });


            // The view is added to the container before getAdSize runs. In onCreate the container
            // has usually not been laid out, so its width is 0 and the screen width is used
            // instead.
            admobBanner = new com.google.android.gms.ads.AdView(TSentencePractice.this);
            admobBanner.setAdUnitId(getString(R.string.admobbanner));

            adContainerView.removeAllViews();
            adContainerView.addView(admobBanner);

            AdSize adSize = getAdSize();
            admobBanner.setAdSize(adSize);

            AdRequest adRequest =
                    new AdRequest.Builder().build();

            // Loading is asynchronous, so setting the listener right after loadAd still receives
            // the outcome.
            admobBanner.loadAd(adRequest);

            admobBanner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    // On AdMob success only the AdMob container shows; the placeholder and the
                    // fallback container are hidden.
                    adstxt.setVisibility(View.GONE);
                    banner_container.setVisibility(View.GONE);
                    adContainerView.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {

                    // On AdMob failure the fallback container becomes visible at once, before the
                    // fallback banner has loaded.
                    adstxt.setVisibility(View.GONE);
                    banner_container.setVisibility(View.VISIBLE);
                    adContainerView.setVisibility(View.GONE);


                    // A fixed 50-high banner is built from the facebookbanner string and placed in
                    // banner_container.
                    adView = new AdView(TSentencePractice.this,
                            getResources().getString(R.string.facebookbanner),
                            com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    banner_container.addView(adView);


                    com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener()
                    {
                        @Override
                        public void onError(Ad ad, com.facebook.ads.AdError adError) {}

                        @Override
                        public void onAdLoaded(Ad ad)
                        {
                            adstxt.setVisibility(View.GONE);
                            banner_container.setVisibility(View.VISIBLE);
                            adContainerView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {}

                        @Override
                        public void onLoggingImpression(Ad ad) {}
                    };

                    AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
                    adView.loadAd(loadAdConfig);

                }

                @Override
                public void onAdClosed() {}
            });
        }

        // Preloads the interstitial so adsDisplay can use it. If the user leaves before it loads,
        // the field is still null and the screen just finishes.
        if (!adsstatus) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(TSentencePractice.this,
                    getResources().getString(R.string.admobintrestial),
                    adRequest,
                    new InterstitialAdLoadCallback()
                    {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd)
                        {
                            admobIntrestial = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError)
                        {
                            admobIntrestial = null;
                        }
                    });
        }

    }

    public void UI() {
        rightcharacterTxt = findViewById(R.id.rightcharacterTxt);
        wrongcharacterTxt = findViewById(R.id.wrongcharacterTxt);
        accuracyTxt = findViewById(R.id.accuracyTxt);
        speedTxt = findViewById(R.id.speedTxt);
        // tvParagraph is the display that receives the paragraph text and spans; txtCharacter is
        // the input field the watcher is attached to.
        tvParagraph = findViewById(R.id.txtCharacter);
        txtCharacter = findViewById(R.id.entercharacter);
        tvOriginalString = findViewById(R.id.originaltxt);
        entertxt = findViewById(R.id.entertxt);

        mainillenes = findViewById(R.id.mainillenes);
        // The results area stays hidden until the first word is committed.
        mainillenes.setVisibility(View.GONE);

        // Single-line mode makes the Enter key raise an editor action instead of inserting a
        // newline.
        txtCharacter.setSingleLine();

        txtCharacter.requestFocus();
        txtCharacter.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // On Done the field loses focus and the keyboard hides. Both paths return false,
                // so the framework's own handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    txtCharacter.clearFocus();
                    keyBoardHiding(v);
                    return false;
                }
                return false;
            }
        });

        back = findViewById(R.id.back);
        // The on-screen back image follows the same rule as the system back button.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!adsstatus)
                    adsDisplay();
                else
                    finish();
            }
        });
    }

    public void Utils() {
        randomNo = new Random();

        rightColor = "#49a554";
        wrongColor = "#a54955";
        // Eight hex digits, which Color.parseColor reads as alpha followed by red, green and blue.
        strHighlightBgColor = "#00afffcf";
        currentWordColor = "#f0bb55";
    }

    public void DB() {
        // The first paragraph id is drawn from 1 to 10; later appended paragraphs draw from 1 to
        // 100.
        numRandom1 = randomNo.nextInt(10) + 1;
        // createDataBase must run before openDataBase. Any exception thrown here before the
        // watcher is attached ends as an Error("Unable to connect"), because the inner catch
        // rethrows and the outer one wraps it.
        dataBase = new TDataBase(getBaseContext());

        try {
            dataBase.createDataBase();

            try {
                dataBase.openDataBase();
                paragraphContent = dataBase.ParagraphEasy(numRandom1);


                tvParagraph.setText(paragraphContent);
                // Highlights the first word before any typing; for "The cat sat" the span is 0 to
                // 3.
                wordPainting(currentWordColor, tvParagraph.getText().toString(), 0, paragraphContent.split("\\s+")[0].length());
                txtCharacter.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs after every change to the field, including the changes this method
                        // makes itself through setText.
                        int countCharacter = s.toString().length();
                        String tvPara = tvParagraph.getText().toString();

                        // Re-split on each edit, because paragraphContent may have grown and the
                        // displayed page may have been replaced since the last edit.
                        paragraphContentArr = paragraphContent.split("\\s+");
                        paragraphWordsArr = tvPara.split("\\s+");

                        String removeSpace = txtCharacter.getText().toString();
                        // Text with an inner space, such as a paste of "ab c", has all its
                        // whitespace stripped and the cursor moved to the end. The setText call
                        // runs this watcher again with the cleaned text.
                        if ((removeSpace.length() != 0) && removeSpace.contains(" ") && !removeSpace.endsWith(" ")) {
                            txtCharacter.setText(removeSpace.replaceAll("\\s", ""));
                            txtCharacter.setSelection(txtCharacter.getText().length());
                        }
                        // The first edit sets end equal to start, so Wpm returns 0 until time
                        // passes. Timing therefore starts at the first keystroke, not when the
                        // screen opens.
                        if (wordFirst == 0) {
                            Calendar calender = Calendar.getInstance();
                            mSecondStart = calender.get(Calendar.MILLISECOND);
                            sStart = calender.get(Calendar.SECOND);
                            mStart = calender.get(Calendar.MINUTE);
                            hofdayStart = calender.get(Calendar.HOUR_OF_DAY);
                            mSecondEnd = calender.get(Calendar.MILLISECOND);
                            sEnd = calender.get(Calendar.SECOND);
                            mEnd = calender.get(Calendar.MINUTE);
                            hofdayEnd = calender.get(Calendar.HOUR_OF_DAY);
                            wordFirst = 1;

                        } else {
                            // Every later edit moves only the end time.
                            Calendar calender = Calendar.getInstance();
                            mSecondEnd = calender.get(Calendar.MILLISECOND);
                            sEnd = calender.get(Calendar.SECOND);
                            mEnd = calender.get(Calendar.MINUTE);
                            hofdayEnd = calender.get(Calendar.HOUR_OF_DAY);
                        }


                        // An empty field, such as after the commit's setText(""), skips all
                        // painting and counting, and only accuracy and speed are refreshed.
                        if (countCharacter != 0) {
                            indexStart = 0;
                            // These defaults also cover the first word of a later page, where
                            // countWord % wordsPerPage is 0 and the loop below never runs.
                            indexEnding = countCharacter;
                            WordTypePosition = 0;
                            wordNextIndexStart = 0;
                            wordNextIndexEnd = 0;
                            // Sums length+1 for words 0 through countWord, giving the offset just
                            // past the current word and its space. For "The cat sat" with
                            // countWord 1, this is 4+4 = 8, the start of "sat".
                            for (int i = 0; i <= countWord; i++) {
                                WordTypePosition = WordTypePosition + paragraphContentArr[i].length();
                                WordTypePosition = WordTypePosition + 1;
                            }

                            int k = 0;
                            if (countWord == 0) {
                                indexStart = 0;
                                indexEnding = countCharacter;

                            } else {

                                // The displayed text holds at most 7 words (wordsPerPage) before it
                                // is replaced, so the offset of the current word is the sum of the
                                // earlier displayed word lengths plus one space each. With word 9
                                // and words "the" and "cat" before it (9 % 7 = 2), indexStart is
                                // 3+1+3+1 = 8.
                                for (k = 0; k < countWord % wordsPerPage; k++) {
                                    indexStart = indexStart + paragraphWordsArr[k].length();
                                    indexStart = indexStart + 1;
                                    indexEnding = indexStart + countCharacter;

                                }
                            }
                            // After the loop k equals countWord % wordsPerPage, or 0, so this
                            // lands on the next displayed word. On the page "the cat sat" with
                            // index 1, indexStart 4 gives a next start of 4+3+1 = 8.
                            wordNextIndexStart = wordNextIndexStart + indexStart + paragraphWordsArr[k].length();
                            wordNextIndexStart++;
                            // The end of the next word is its start plus its length, 8+3 = 11 in
                            // that example.
                            wordNextIndexEnd = wordNextIndexStart + paragraphWordsArr[k + 1].length();
                            // Once fewer than 100 characters remain past the current word, another
                            // random paragraph is appended after a space. With a length of 250 and
                            // a position of 160, 260 > 250, so text is added.
                            if (WordTypePosition + 100 > paragraphContent.length()) {
                                numRandom1 = randomNo.nextInt(100) + 1;
                                paragraphContent = paragraphContent.concat(" " + dataBase.ParagraphEasy(numRandom1));

                            }
                            // A typed prefix of the expected word paints the typed span in
                            // rightColor, tints the field green and marks the state right. Each
                            // wordPainting call starts from plain text, so earlier colours on the
                            // page disappear.
                            if (paragraphWordsArr[countWord % wordsPerPage].startsWith(s.toString()) && !s.toString().endsWith(" ")) {
                                wordPainting(rightColor, tvPara, indexStart, indexEnding);
                                colorstatelist = ColorStateList.valueOf(Color.parseColor(rightColor));
                                ViewCompat.setBackgroundTintList(txtCharacter, colorstatelist);
                                statusFlag = 0;

                            } else if (!s.toString().endsWith(" ")) {
                                // When the typed text is longer than the word, the red span is
                                // capped at the word's length. For "cat" at offset 4, typing
                                // "catss" paints 4 to 7 instead of 4 to 9.
                                if (countCharacter <= paragraphWordsArr[countWord % wordsPerPage].length()) {
                                    wordPainting(wrongColor, tvPara, indexStart, indexEnding);
                                } else {
                                    wordPainting(wrongColor, tvPara, indexStart, indexStart + paragraphWordsArr[countWord % wordsPerPage].length());
                                }
                                colorstatelist = ColorStateList.valueOf(Color.RED);
                                ViewCompat.setBackgroundTintList(txtCharacter, colorstatelist);
                                statusFlag = 1;
                            }

                            // A trailing space commits the entry, but only when a non-space
                            // character precedes it. On such an edit neither branch above runs, so
                            // statusFlag still reflects the previous keystroke.
                            if (s.toString().endsWith(" ") && s.toString().indexOf(" ") > 0) {
                                // A word is right only if that previous state was right and the
                                // entry without its final space equals the expected word exactly.
                                if (statusFlag == 0 && paragraphWordsArr[countWord % wordsPerPage].equals(s.toString().substring(0, countCharacter - 1))) {
                                    countRightWord++;

                                    if (voiceSwitch.isChecked()) {

                                        mediaPlayerRight.start();
                                    }
                                } else {
                                    countWrong++;
                                    if (voiceSwitch.isChecked()) {
                                        mediaPlayerWrong.start();
                                    }
                                }

                                // countWord rises for right and wrong words alike, so accuracy is
                                // right words over all committed words.
                                countWord++;
                                // Clearing the field runs the watcher again with empty text, which
                                // only refreshes accuracy and speed.
                                txtCharacter.setText("");

                                paintedDesign = false;
                                // After every 7th committed word the display is replaced by the
                                // text after the last committed word, and the first new word is
                                // highlighted. This keeps the per-page offsets above aligned with
                                // countWord % wordsPerPage.
                                if (countWord % wordsPerPage == 0) {
                                    // WordTypePosition was computed before the increment, so the
                                    // new page begins at the word after the one just committed.
                                    tvParagraph.setText(paragraphContent.substring(WordTypePosition));
                                    wordPainting(currentWordColor, tvParagraph.getText().toString(), 0, tvParagraph.getText().toString().split("\\s+")[0].length());
                                    paintedDesign = true;
                                }
                                // Otherwise the next word on the same page is highlighted with the
                                // span computed above, which also removes the red or green of the
                                // word just finished.
                                if (!paintedDesign) {
                                    wordPainting(currentWordColor, tvParagraph.getText().toString(), wordNextIndexStart, wordNextIndexEnd);
                                }

                                // Rebuilds the first countWord expected words, each followed by a
                                // space, so it lines up word for word with stringTxtenter.
                                String originalString = new String();
                                for (int l = 0; l < countWord; l++) {
                                    originalString = originalString.concat(paragraphContentArr[l] + " ");
                                }
                                tvOriginalString.setText(originalString);
                                // Each entry keeps the trailing space that committed it, and that
                                // space is what separates words in the history.
                                stringTxtenter = stringTxtenter.concat(s.toString());
                                // Any exception from the history highlight is caught and dropped,
                                // which leaves entertxt as it was.
                                try {
                                    wrongWordHighlights(countWord, originalString, stringTxtenter);
                                } catch (Exception e) {

                                }
                                // Reveals the results area on the first commit.
                                if (mainillenes.getVisibility() == View.GONE) {
                                    mainillenes.setVisibility(View.VISIBLE);

                                }
                                // After a commit the field's tint returns to grey until the next
                                // keystroke.
                                colorstatelist = ColorStateList.valueOf(Color.parseColor("#555555"));
                                ViewCompat.setBackgroundTintList(txtCharacter, colorstatelist);
                            }
                            // A lone space in an empty field is cleared and counts as neither
                            // right nor wrong.
                            if (s.toString().equals(" ")) {
                                txtCharacter.setText("");
                            }


                            // Right and wrong counts refresh on every non-empty edit.
                            rightcharacterTxt.setText(countRightWord + "");
                            wrongcharacterTxt.setText(countWrong + "");
                        }
                        // Integer percentage: 5 right out of 7 words gives 500/7 = 71.
                        if (countWord > 0) {
                            countAccuracy = (countRightWord * 100) / countWord;
                            accuracyTxt.setText(countAccuracy + "%");

                        } else if (countWord == 0) {
                            // Before any word is committed the display shows 0 with no percent
                            // sign.
                            countAccuracy = 0;
                            accuracyTxt.setText(countAccuracy + "");

                        }

                        // Recomputed on every edit from the stored start and end times.
                        countSpeed = Wpm(countWord);

                        speedTxt.setText(countSpeed+" WPM");
                    }
                });

            } catch (Exception b) {
                throw b;
            }
        } catch (Exception b) {

            throw new Error("Unable to connect");
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given view, if the input service is
     * available.
     */
    public void keyBoardHiding(View view) {
        InputMethodManager getIM = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getIM != null)
            getIM.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Replaces the whole text of tvParagraph with the given string plus one foreground span and
     * one background span over start to end, exclusive. Because callers pass plain strings, only
     * the newest span is ever visible. setSpan throws if the range is reversed or runs past the
     * text.
     */
    public void wordPainting(String color, String typing, int indexStart, int idexEnd) {

        SpannableStringBuilder string = new SpannableStringBuilder();
        SpannableString str = new SpannableString(typing);
        str.setSpan(new ForegroundColorSpan(Color.parseColor(color)), indexStart, idexEnd, 0);
        str.setSpan(new BackgroundColorSpan(Color.parseColor(strHighlightBgColor)), indexStart, idexEnd, 0);
        string.append(str);
        tvParagraph.setText(string, TextView.BufferType.SPANNABLE);
    }

    /**
     * Colours wrong entries in the typed history. Each entered word starts one character after the
     * end of the one before it, matching the single trailing space kept on each entry.
     */
    public void wrongWordHighlights(int countWord, String originalString, String stringTxtenter) {
        SpannableStringBuilder string1 = new SpannableStringBuilder();
        SpannableString str = new SpannableString(stringTxtenter);
        String[] originalWords = originalString.split("\\s+");
        String[] enteredWords = stringTxtenter.split("\\s+");

        int indexS = 0;
        int indeE;
        // Only the first countWord words are compared; for "the cst " against "the cat ", the
        // range 4 to 7 turns wrongColor.
        for (int i = 0; i < countWord; i++) {
            if (i == 0) {
                indexS = 0;
                indeE = enteredWords[i].length() + indexS;
            } else {
                indexS = indexS + enteredWords[i - 1].length() + 1;
                indeE = indexS + enteredWords[i].length();
            }
            if (!originalWords[i].equals(enteredWords[i])) {
                str.setSpan(new ForegroundColorSpan(Color.parseColor(wrongColor)), indexS, indeE, 0);
            }
        }
        string1.append(str);
        entertxt.setText(string1, TextView.BufferType.SPANNABLE);

    }

    /**
     * Words per minute over the whole seconds from start to end. For example, 10 words over 20
     * seconds gives 30, and 10 words from 9:30:50 to 9:32:20 give 6.
     */
    public int Wpm(int countWord) {
        // Milliseconds are recorded but not used, so the result works in whole seconds and integer
        // division truncates: 7 words in 9 seconds gives 46.
        int wpm = countWord;
        // Within the same hour and minute only the seconds differ, and a difference of zero gives
        // 0 instead of a division by zero.
        if (hofdayEnd == hofdayStart && mEnd == mStart) {
            int second = sEnd - sStart;

            wpm = 0;
            if (second > 0) {
                wpm = countWord * 60 / second;
            }
        } else {
            // Otherwise the span is turned into total seconds from the hour, minute and second
            // differences.
            wpm = countWord * 60 / ((hofdayEnd - hofdayStart) * 3600 + (mEnd - mStart) * 60 + sEnd - sStart);
        }
        return wpm;
    }

    @Override
    public void onBackPressed() {
        if(!adsstatus)
            adsDisplay();
        else
            finish();
    }
}
