/*
 * Runs a word-by-word typing drill: a random paragraph is read from the database, one target word
 * is shown at a time, and each edit in the input field is checked against that word. onCreate
 * calls UI, Utils and DB in that order, because each step uses views or fields set by the one
 * before it. A single text watcher shares counters, the word array and clock fields with
 * wordPainting, wpmCount and wrongHighlitedWord to paint the current word, score finished words
 * and refresh accuracy and speed. When the stored "status" flag is false, AdMob banner and
 * interstitial ads are loaded, with an Audience Network banner as fallback, and leaving the screen
 * goes through the interstitial.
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

public class TWordPractice extends AppCompatActivity {



    TextView rightcharacterTxt,wrongcharacterTxt,accuracyTxt,speedTxt,txtCharacter,originaltxt,entertxt,adstxt;
    EditText entercharacter;
    String paragraphContent;
    TDataBase dataBase;
    /**
     * Clock parts of the first edit (Start) and the latest edit (End) feed wpmCount. countRight
     * and countWord are the scores behind accuracy and speed. numRandom1 picks the paragraph and
     * numRandom2 is passed to textColored.
     */
    int hofdStart,mSecondStart,sStart,hofdEnd,mSecondEnd,sEnd,startMinute,endMinute,countRight,countAccuracy,numRandom1,numRandom2,countWord,countSpeed;
    RelativeLayout mainillenes;
    Random randomNo;
    MediaPlayer mediaPlayerRight,mediaPlayerWrong;
    ColorStateList colorstatelist;
    ImageView back;
    AdView adView;
    Switch voiceSwitch;
    LinearLayout banner_container;
    private FrameLayout adContainerView;
    InterstitialAd admobIntrestial;
    SubscribePerrfrences subscribePerrfrences;
    /**
     * Read from the "status" preference in onCreate. When true, every ad view stays hidden and no
     * ad is requested, and the lifecycle methods skip ad calls.
     */
    Boolean adsstatus = false;
    com.google.android.gms.ads.AdView admobBanner;
    /**
     * Shows the loaded interstitial, or closes the screen at once if none is loaded. After the ad
     * is dismissed, another interstitial is requested for later use and the activity finishes. If
     * showing fails, it also finishes, so every path ends by leaving the screen.
     */
    public void adsDisplay() {

        if (admobIntrestial != null) {
            admobIntrestial.show(this);
            final AdRequest adRequest = new AdRequest.Builder().build();
            admobIntrestial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    InterstitialAd.load(TWordPractice.this, getResources().getString(R.string.admobintrestial), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            admobIntrestial = interstitialAd;
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            admobIntrestial = null;
                        }
                    });
                    finish();
                }
                @Override
                public void onAdShowedFullScreenContent() {
                    // The shown ad cannot be shown again, so the field is cleared until a new load
                    // succeeds.
                    admobIntrestial = null;
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    admobIntrestial = null;
                    finish();
                }
            });
        } else {
            finish();
        }
    }
    /**
     * Holds every finished input joined together, each with its trailing space, for example "teh
     * cat ". wrongHighlitedWord compares it against the original words.
     */
    String enterTxt=new String();
    @Override
    public void onDestroy() {
        // Ad views exist only when ads were enabled, so they are destroyed only in that case. The
        // two sound players are always released.
        if (!adsstatus){
            if (admobBanner!=null){
                admobBanner.destroy();
            }
            if (adView!=null){
                adView.destroy();
            }
        }
        if (mediaPlayerRight!=null){
            mediaPlayerRight.release();
        }
        if (mediaPlayerWrong!=null){
            mediaPlayerWrong.release();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!adsstatus){
            if (admobBanner!=null){
                admobBanner.resume();
            }
        }

    }

    @Override
    public void onPause() {
        if (!adsstatus){
            if (admobBanner!=null){
                admobBanner.pause();
            }
        }
        super.onPause();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twordpractice);
        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.start));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.start));

        // The info dialog is shown first and can be closed by its back image or by cancelling. The
        // activity setup below runs regardless.
        final Dialog subdialog = new Dialog(this);
        subdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        subdialog.setCancelable(true);
        subdialog.setContentView(R.layout.dialoginfo3);
        ImageView backbtn=subdialog.findViewById(R.id.back);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subdialog.dismiss();
            }
        });
        subdialog.show();
        // Order matters: UI finds txtCharacter and entercharacter, Utils creates randomNo and
        // numRandom1, and DB uses all of them.
        UI();
        Utils();
        DB();
        mediaPlayerRight=MediaPlayer.create(this, R.raw.right);
        mediaPlayerWrong=MediaPlayer.create(this, R.raw.wrong_one);
        voiceSwitch=findViewById(R.id.voiceSwitch);
        adstxt=findViewById(R.id.adstxt);
        banner_container = findViewById(R.id.banner_container);
        adContainerView = findViewById(R.id.ad_view_container);

        SubscribePerrfrences.Companion.init(this);
        adsstatus = SubscribePerrfrences.Companion.readbool("status",false );
        // When "status" is true, the placeholder text and both banner containers are hidden and no
        // ads are created.
        if (adsstatus){
            adstxt.setVisibility(View.GONE);
            banner_container.setVisibility(View.GONE);
            adContainerView.setVisibility(View.GONE);

        }else {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {}
            });
            // An adaptive AdMob banner is placed in adContainerView. Its width comes from
            // getAdSize, which may fall back to the screen width because layout has not run yet
            // during onCreate.
            admobBanner = new com.google.android.gms.ads.AdView(this);
            admobBanner.setAdUnitId(getString(R.string.admobbanner));
            adContainerView.removeAllViews();
            adContainerView.addView(admobBanner);
            AdSize adSize = getAdSize();
            admobBanner.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            admobBanner.loadAd(adRequest);
            admobBanner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adstxt.setVisibility(View.GONE);
                    banner_container.setVisibility(View.GONE);
                    adContainerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    adstxt.setVisibility(View.GONE);
                    banner_container.setVisibility(View.VISIBLE);
                    adContainerView.setVisibility(View.GONE);
                    adView = new AdView(TWordPractice.this, getResources().getString(R.string.facebookbanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    banner_container.addView(adView);
                    com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                        @Override
                        public void onAdLoaded(Ad ad) {
                            adstxt.setVisibility(View.GONE);
                            banner_container.setVisibility(View.VISIBLE);
                            adContainerView.setVisibility(View.GONE);
                        }
                        @Override
                        public void onAdClicked(Ad ad) {
                        }
                        @Override
                        public void onError(Ad ad, com.facebook.ads.AdError adError) {

                        }
                    };
                    adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
                }
                @Override
                public void onAdClosed() {
                }
            });

        }

        // Preloads the interstitial that adsDisplay shows when the user leaves. A failed load
        // leaves the field null, so leaving then just finishes.
        if (!adsstatus){
            AdRequest adRequestinter = new AdRequest.Builder().build();
            InterstitialAd.load(this, getResources().getString(R.string.admobintrestial), adRequestinter, new InterstitialAdLoadCallback() {

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    admobIntrestial = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    admobIntrestial = null;
                }
            });
        }
    }
    public void UI(){
        rightcharacterTxt=findViewById(R.id.rightcharacterTxt);
        wrongcharacterTxt=findViewById(R.id.wrongcharacterTxt);
        accuracyTxt=findViewById(R.id.accuracyTxt);
        speedTxt=findViewById(R.id.speedTxt);
        txtCharacter=findViewById(R.id.txtCharacter);
        entercharacter=findViewById(R.id.entercharacter);
        originaltxt=findViewById(R.id.originaltxt);
        entertxt=findViewById(R.id.entertxt);
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers leave directly. Everyone else leaves through adsDisplay, which
                // finishes after the ad or at once if none is loaded.
                if (adsstatus){
                    finish();
                }else {
                    adsDisplay();
                }
            }
        });

    }
    public void Utils(){
        randomNo = new Random();
        mainillenes=findViewById(R.id.mainillenes);
        mainillenes.setVisibility(View.GONE);
        entercharacter.setSingleLine();
        entercharacter.requestFocus();
        // The Done key clears focus and hides the keyboard. Returning false leaves the editor's
        // default action handling in place.
        entercharacter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        entercharacter.clearFocus();
                        keyBoardHiding(v);
                        return false;
                    default:
                        return false;
                }
            }
        });
        // Paragraph index in the range 1 to 100, passed to TDataBase.Words in DB.
        numRandom1 = randomNo.nextInt(100) + 1;


    }
    /**
     * Copies and opens the database, shows the first word, and installs the watcher that drives
     * the whole drill. Any exception in this setup ends as an Error("Unable to connect").
     */
    public void DB(){
        dataBase = new TDataBase(getBaseContext());
        try {
            dataBase.createDataBase();
            try {
                dataBase.openDataBase();
                paragraphContent = dataBase.Words(numRandom1);

                String[] words = paragraphContent.split("\\s+");
                numRandom2 = randomNo.nextInt(15) + 1;
                // countElement goes from 0 to 1 here. From now on, countElement - 1 is the index
                // of the current target word.
                txtCharacter.setText(words[countElement]);
                countElement++;

                entercharacter.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    @Override
                    public void afterTextChanged(Editable s) {
                        int len = s.toString().length();
                        // The array is rebuilt on every edit because paragraphContent can grow
                        // further down.
                        paragraphContentChars = paragraphContent.split("\\s+");
                        String validateTxt = entercharacter.getText().toString();
                        if (validateTxt.length() != 0) {
                            // A space in the middle of the text, as from a paste or a moved
                            // cursor, is removed so that only a trailing space can end a word.
                            // setText re-enters this watcher with the cleaned text.
                            if (validateTxt.contains(" ")) {
                                if (!validateTxt.endsWith(" ")) {
                                    String txtSpaceCorrect=validateTxt.replaceAll("\\s", "");
                                    entercharacter.setText(txtSpaceCorrect);
                                    entercharacter.setSelection(entercharacter.getText().length());
                                }
                            }
                        }
                        // When the index reaches the second-to-last word, it returns to 1, making
                        // the first word the target again.
                        if (countElement==paragraphContentChars.length-1){
                            countElement=1;
                        }
                        int length = paragraphContentChars[countElement - 1].length();
                        // The first edit sets both start and end to the same moment, so speed is 0
                        // until a later edit moves the end time.
                        if (firstW == 0) {
                            Calendar calendar = Calendar.getInstance();
                            mSecondStart = calendar.get(Calendar.MILLISECOND);
                            sStart = calendar.get(Calendar.SECOND);
                            startMinute = calendar.get(Calendar.MINUTE);
                            hofdStart = calendar.get(Calendar.HOUR_OF_DAY);
                            mSecondEnd = calendar.get(Calendar.MILLISECOND);
                            sEnd = calendar.get(Calendar.SECOND);
                            endMinute = calendar.get(Calendar.MINUTE);
                            hofdEnd = calendar.get(Calendar.HOUR_OF_DAY);
                            firstW = 1;
                        } else {
                            Calendar calendar = Calendar.getInstance();
                            mSecondEnd = calendar.get(Calendar.MILLISECOND);
                            sEnd = calendar.get(Calendar.SECOND);
                            endMinute = calendar.get(Calendar.MINUTE);
                            hofdEnd = calendar.get(Calendar.HOUR_OF_DAY);
                        }
                        if (len != 0) {
                            // Fewer than five words ahead, for example countElement 48 with 52
                            // words, appends another random paragraph. The array picks it up on
                            // the next edit.
                            if ((countElement+5)> paragraphContentChars.length){
                                numRandom1 = randomNo.nextInt(100) + 1;
                                paragraphContent= paragraphContent.concat(" "+dataBase.Words(numRandom1));
                            }

                            // A correct prefix, such as "ca" for "cat", paints the typed part
                            // green and sets flagStatuss 0. Any mismatch paints in red up to the
                            // typed length, capped at the word length, and sets flagStatuss 1. The
                            // "#0c9816" argument only selects the non-RED branch of wordPainting.
                            if (paragraphContentChars[countElement - 1].startsWith(validateTxt)) {
                                if (!validateTxt.endsWith(" ")) {
                                    wordPainting("#0c9816", paragraphContentChars[countElement - 1], 0, len);
                                    colorstatelist = ColorStateList.valueOf(Color.parseColor("#0c9816"));
                                    ViewCompat.setBackgroundTintList(entercharacter, colorstatelist);
                                    flagStatuss = 0;
                                }
                            } else {
                                if (!validateTxt.endsWith(" ")) {
                                    if (len <= paragraphContentChars[countElement - 1].length()) {
                                        wordPainting("RED", paragraphContentChars[countElement - 1], 0, len);
                                    } else {
                                        wordPainting("RED", paragraphContentChars[countElement - 1], 0, paragraphContentChars[countElement - 1].length());
                                    }
                                    colorstatelist = ColorStateList.valueOf(Color.RED);
                                    ViewCompat.setBackgroundTintList(entercharacter, colorstatelist);
                                    flagStatuss = 1;
                                }
                            }
                            // A trailing space finishes the word. indexOf > 0 skips a lone space.
                            // Because painting is skipped for text ending in a space, flagStatuss
                            // still holds the result of the previous keystroke.
                            if (validateTxt.endsWith(" ")) {
                                if (validateTxt.indexOf(" ") > 0) {
                                    if (flagStatuss == 0) {
                                        // Example: target "cat", input "cat " gives len 4, and
                                        // substring(0, 3) is "cat", so the word counts as right.
                                        // "cats " would already have set flagStatuss 1.
                                        if (validateTxt.substring(0, len - 1).equals(paragraphContentChars[countElement - 1])) {
                                            countRight++;
                                            if (voiceSwitch.isChecked()) {
                                                mediaPlayerRight.start();
                                            }
                                        } else {
                                            countWrongWord++;
                                            if (voiceSwitch.isChecked()) {
                                                mediaPlayerWrong.start();
                                            }
                                        }
                                    } else {
                                        countWrongWord++;
                                        if (voiceSwitch.isChecked()) {
                                            mediaPlayerWrong.start();
                                        }
                                    }
                                    countWord++;
                                    countElement++;
                                    // Clearing the field re-enters the watcher with empty text,
                                    // where len is 0 and only accuracy and speed are refreshed.
                                    entercharacter.setText("");

                                    numRandom2 = randomNo.nextInt(15) + 1;
                                    textColored(numRandom2);
                                    txtCharacter.setText(paragraphContentChars[countElement - 1]);
                                    String originalTxt = new String();
                                    // Rebuilds the original text from the first countWord words,
                                    // each followed by one space, to line up with enterTxt.
                                    for (int p = 0; p < countWord; p++) {
                                        originalTxt = originalTxt.concat(paragraphContentChars[p] + " ");
                                    }
                                    originaltxt.setText(originalTxt);

                                    enterTxt=enterTxt.concat(validateTxt);
                                    wrongHighlitedWord(countWord, originalTxt, enterTxt);
                                    if (mainillenes.getVisibility()==View.GONE){
                                        mainillenes.setVisibility(View.VISIBLE);
                                    }
                                    colorstatelist = ColorStateList.valueOf(Color.parseColor("#555555"));
                                    ViewCompat.setBackgroundTintList(entercharacter, colorstatelist);
                                }
                            }

                            // A lone space is dropped so that a new word cannot start with a
                            // space.
                            if (validateTxt.equals(" ")) {
                                entercharacter.setText("");
                            }
                            rightcharacterTxt.setText(""+countRight);
                            wrongcharacterTxt.setText(""+countWrongWord);
                        }

                        if (countWord>0){
                            // Integer percentage: 7 right out of 9 words gives 700 / 9 = 77%. With
                            // no finished words yet, it shows a plain 0 with no percent sign.
                            countAccuracy = (countRight * 100) / countWord;
                            accuracyTxt.setText(countAccuracy+"%");
                        }else if (countWord==0){
                            countAccuracy=0;
                            accuracyTxt.setText(""+countAccuracy);
                        }
                        countSpeed = wpmCount(countWord);
                        speedTxt.setText(countSpeed + " WPM");

                    }
                });
            } catch (Exception sqle) {
                throw sqle;
            }
        } catch (Exception sqle) {
            throw new Error("Unable to connect");
        }
    }

    /**
     * countElement is one past the current target index, firstW marks whether the start time is
     * recorded, and flagStatuss is 1 when the last painted input did not match.
     */
    int countElement = 0, firstW = 0, countWrongWord = 0, flagStatuss = 0;
    String[] paragraphContentChars;
    public void keyBoardHiding(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    /**
     * Replaces txtCharacter with the text, coloured over characters s to l: the warning colour
     * when flagcolor is "RED", and the right colour for any other value.
     */
    public void wordPainting(String flagcolor, String text, int s, int l) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString redSpannable = new SpannableString(text);
        if (flagcolor.equals("RED")) {
            redSpannable.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.warning_color)), s, l, 0);
        } else {
            redSpannable.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.right_color)), s, l, 0);
        }
        builder.append(redSpannable);
        txtCharacter.setText(builder, TextView.BufferType.SPANNABLE);
    }
    /**
     * Sets the default text colour to White no matter what argument is passed. The next setText
     * shows the new word without spans.
     */
    public void textColored(int textColor) {
        txtCharacter.setTextColor(this.getResources().getColor(R.color.White));
    }
    /**
     * Words per minute from the stored clock fields: value * 60 divided by the elapsed whole
     * seconds. Milliseconds are not used.
     */
    public int wpmCount(int value) {
        int result;
        // Same hour and minute: 10 words over 20 seconds gives 600 / 20 = 30 WPM. Zero or negative
        // elapsed seconds return 0.
        if ((hofdEnd - hofdStart) == 0) {
            if ((endMinute - startMinute) == 0) {
                int Numberofseconds = sEnd - sStart;
                if (Numberofseconds>60){

                    return value;
                }
                if (Numberofseconds>0){
                    result = (value * 60) / (Numberofseconds);
                    return result;
                }else {

                }
                return 0;
            } else {
                // A later minute of the same hour: the elapsed seconds span the minutes.
                return (value * 60) / ((endMinute - startMinute) * 60 + sEnd - sStart);
            }
        } else {
            // Different hour: elapsed seconds are counted from the hour, minute and second
            // differences. For example, 10:59:50 to 11:00:10 gives 3600 - 3540 + 10 - 50 = 20
            // seconds.
            return (value * 60) / ((hofdEnd - hofdStart) * 3600 + (endMinute - startMinute) * 60 + sEnd - sStart);
        }
    }
    /**
     * Colours each typed word that differs from the original word at the same position. The spans
     * are placed using character offsets in the entered text.
     */
    public void wrongHighlitedWord(int index, String original, String entered) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString redSpannable = new SpannableString(entered);
        String[] originalWords = original.split("\\s+");
        String[] enteredWords = entered.split("\\s+");
        int startI=0,endI=0;
        // Only the first index words are checked. Each start offset adds the previous word's
        // length plus one space: for "teh cat ", "teh" covers 0 to 3 and "cat" covers 4 to 7.
        for (int i = 0; i < index; i++) {
            if (i==0){
                startI=0;
                endI=enteredWords[i].length();
            }else {
                startI=startI+enteredWords[i-1].length()+1;
                endI=startI+enteredWords[i].length();
            }
            if (!originalWords[i].equals(enteredWords[i])) {
                redSpannable.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.warning_color)), startI, endI, 0);
            }
        }
        builder.append(redSpannable);
        entertxt.setText(builder, TextView.BufferType.SPANNABLE);
    }
    @Override
    public void onBackPressed() {
        // The system back action follows the same exit path as the back image.
        if (adsstatus){
            finish();
        }else {
            adsDisplay();
        }
    }
    /**
     * Converts the container width to dp for the adaptive banner. A width of 0, before layout,
     * falls back to the screen width; for example, 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidth = adContainerView.getWidth();
        if (adWidth == 0) {
            adWidth = outMetrics.widthPixels;
        }
        int adWidthInDp = (int)(adWidth / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidthInDp);
    }
}
