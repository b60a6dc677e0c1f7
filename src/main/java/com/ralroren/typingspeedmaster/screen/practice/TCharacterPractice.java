/*
 * Runs a character-typing drill. Db() loads a randomly numbered record from TDataBase, splits it
 * on whitespace and shows one token at a time, and a TextWatcher on the input field scores each
 * one- or two-character entry against the shown token and then advances. Each scored entry updates
 * the right and wrong counts, an accuracy percentage, a characters-per-minute figure from
 * cmpCount(), and a highlighted echo of the typed text from highLighting(). onCreate() must call
 * UI(), Utils() and Db() in that order, because Db() needs the bound views, the Random and
 * numRandom1. While the stored "status" preference is false, an AdMob banner with a Facebook
 * banner fallback and an interstitial are loaded, and leaving the screen goes through
 * adsDisplay().
 */
package com.ralroren.typingspeedmaster.screen.practice;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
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

import java.io.IOException;
import java.util.Calendar;
import java.util.Random;

public class TCharacterPractice extends AppCompatActivity {

    AdView adView;
    com.google.android.gms.ads.AdView admobBanner;
    InterstitialAd admobIntrestial;
    /**
     * Read from the "status" preference in onCreate. While it is false, banners and the
     * interstitial are loaded and leaving the screen shows the interstitial.
     */
    Boolean adsstatus = false;
    Random randomNo;
    TextView accuracyTxt, rightcharacterTxt, wrongcharacterTxt, speedTxt, txtCharacter, originaltxt, entertxt, adstxt, typed_txt;
    EditText entercharacter;
    ImageView back;
    Switch voiceSwitch;
    MediaPlayer mediaPlayerRight, mediaPlayerWrong;
    boolean status;
    /**
     * paragraphContent only grows, as new records are concatenated to it. paragraphContentChars is
     * its whitespace split, redone on every text change. enterTxt holds the last character of each
     * advancing entry, followed by a space.
     */
    String paragraphContent, enterTxt = new String(), paragraphContentChars[];
    /**
     * countElement is the index of the next token to show, so the token on screen is at
     * countElement - 1. countEnterCharacter counts entries that advanced. first stays 0 until the
     * first text change. The remaining fields hold the hour, minute, second and millisecond of the
     * first and the latest text change, for cmpCount().
     */
    int numRandom1, numRandom2, countElement = 0, countEnterCharacter = 0, first = 0, countRight = 0, hofdEnd, hofdStart, msecondEnd, mSecondStart, sEnd, sStart, endMinute, startMinute;
    /**
     * Hold the last values written to accuracyTxt and speedTxt.
     */
    int countWrong = 0, countAccuracy, countSpeed;
    TDataBase dataBase;
    LottieAnimationView lotti;
    LinearLayout banner_container;
    SubscribePerrfrences subscribePerrfrences;
    // container for the adaptive AdMob banner
    private FrameLayout adContainerView;

    public TCharacterPractice() {
        status = false;
    }

    /**
     * The interstitial is shown if one has loaded. The screen finishes once it is dismissed, and
     * in that case the next interstitial is requested first. If no ad is loaded, the screen
     * finishes at once. If showing fails, the ad is dropped and the screen finishes.
     */
    public void adsDisplay(){
        if (admobIntrestial != null) {

            admobIntrestial.show(TCharacterPractice.this);

            // Built here and captured by the dismiss callback below, which uses it to request the
            // next interstitial.
            AdRequest adRequest = new AdRequest.Builder().build();
            admobIntrestial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {

                    // intertitialAdMob
                    InterstitialAd.load(TCharacterPractice.this,getResources().getString(R.string.admobintrestial), adRequest,
                            new InterstitialAdLoadCallback() {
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
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    admobIntrestial = null;
                    finish();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The reference is cleared once the ad shows. A second adsDisplay() call then
                    // finishes at once, unless the reload after dismissal has already stored a new
                    // ad.
                    admobIntrestial = null;

                }
            });
        } else {
            finish();
        }
    }
    @Override
    public void onDestroy() {
        // Ad views are only created when adsstatus is false, so their teardown is limited to that
        // case as well; the sound players are released in every case.
        if (!adsstatus) {
            if (admobBanner != null) {
                admobBanner.destroy();
            }
            if (adView!=null){
                adView.destroy();}
        }
        if (mediaPlayerRight != null) {
            mediaPlayerRight.release();
        }
        if (mediaPlayerWrong != null) {
            mediaPlayerWrong.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the AdMob banner is resumed here and paused in onPause(). The Facebook banner is
        // left running.
        if (!adsstatus) {
            if (admobBanner != null) {
                admobBanner.resume();
            }

        }
    }

    @Override
    public void onPause() {
        if (!adsstatus) {
            if (admobBanner != null) {
                admobBanner.pause();
            }

        }
        super.onPause();
    }

    // adaptive banner size for the AdMob banner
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

        // Converts pixels to density-independent units. For example, 1080 px at density 3.0 gives
        // 360.
        int adWidth = (int) (adWidthPixels / density);

        // get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcharacterpractice);

        getWindow().setStatusBarColor(ContextCompat.getColor(TCharacterPractice.this, R.color.start));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.start));

        // An info dialog is shown over the screen each time it is created. Its back image only
        // dismisses it, and setCancelable(true) also lets the back key close it.
        final Dialog subdialog = new Dialog(TCharacterPractice.this);
        subdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        subdialog.setCancelable(true);
        subdialog.setContentView(R.layout.dialoginfo1);
        // This local back is found in the dialog's layout. It is a separate view from the screen's
        // back1 below.
        ImageView back = subdialog.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subdialog.dismiss();
            }
        });
        subdialog.show();

        // UI() binds the views, Utils() creates randomNo and numRandom1, and Db() needs both to
        // show the first token and register the watcher.
        UI();
        Utils();
        Db();

        ImageView back1 = findViewById(R.id.back);
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // adsstatus is read at click time, so the value loaded from preferences further
                // down applies.
                if (!adsstatus) {
                    adsDisplay();
                } else {
                    finish();
                }

            }
        });


        // The watcher registered in Db() plays these sounds and reads voiceSwitch below. Both are
        // only needed once text is entered.
        mediaPlayerRight = MediaPlayer.create(this, R.raw.right);

        mediaPlayerWrong = MediaPlayer.create(this, R.raw.wrong_one);


        voiceSwitch = findViewById(R.id.voiceSwitch);


        adstxt=findViewById(R.id.adstxt);
        banner_container=findViewById(R.id.banner_container);

        adContainerView=findViewById(R.id.ad_view_container);

        // init must run before readbool. A missing flag reads as false, which turns ads on.
        SubscribePerrfrences.Companion.init(this);
        adsstatus=SubscribePerrfrences.Companion.readbool("status",false);

        if (adsstatus) {

            adstxt.setVisibility(View.GONE);
            banner_container.setVisibility(View.GONE);
            adContainerView.setVisibility(View.GONE);


        }
        //admob banner
        else {

            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            // The banner is placed in adContainerView at an adaptive size. getAdSize() uses that
            // container's width, or the screen width when the container has no width yet.
            admobBanner= new com.google.android.gms.ads.AdView(this);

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
                    // adView is assigned only in this failure path, which is why onDestroy()
                    // null-checks it.
                    adView = new AdView(TCharacterPractice.this, getResources().getString(R.string.facebookbanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    banner_container.addView(adView);

                    com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                        @Override
                        public void onError(Ad ad, com.facebook.ads.AdError adError) {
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
                        public void onLoggingImpression(Ad ad) {
                        }


                    };
                    adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

                }


                @Override
                public void onAdClosed() {

                }



            });

        }

        // The first interstitial is requested here. adsDisplay() shows it only if it has loaded by
        // the time the screen is left.
        if (!adsstatus) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this,getResources().getString(R.string.admobintrestial), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The admobIntrestial reference will be null until
                            // an ad is loaded.
                            admobIntrestial = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            admobIntrestial = null;

                        }
                    });
        }


    }

    /**
     * Binds the views that the text watcher updates. It must run before Db(), which writes to
     * txtCharacter at once.
     */
    public void UI() {

        rightcharacterTxt = findViewById(R.id.rightcharacterTxt);
        wrongcharacterTxt = findViewById(R.id.wrongcharacterTxt);
        accuracyTxt = findViewById(R.id.accuracyTxt);
        speedTxt = findViewById(R.id.speedTxt);
        txtCharacter = findViewById(R.id.txtCharacter);
        entercharacter = findViewById(R.id.entercharacter);
        originaltxt = findViewById(R.id.originaltxt);
        entertxt = findViewById(R.id.entertxt);
        lotti = findViewById(R.id.lotti);

    }

    /**
     * Creates the Random and draws numRandom1 in the range 1 to 15, the record number that Db()
     * loads first. The Done key only hides the keyboard.
     */
    public void Utils() {

        randomNo = new Random();

        entercharacter.setSingleLine();

        entercharacter.requestFocus();

        entercharacter.setOnEditorActionListener(new DoneKeyListener());

        numRandom1 = randomNo.nextInt(15) + 1;


    }

    /**
     * createDataBase() must succeed before openDataBase(). If it throws IOException, the stack
     * trace is printed and neither the first token nor the text watcher is set up, so typing is
     * not scored.
     */
    public void Db() {

        dataBase = new TDataBase(getBaseContext());

        try {
            dataBase.createDataBase();
            try {
                dataBase.openDataBase();
                paragraphContent=dataBase.Characters(numRandom1);
                String[] contentChars = paragraphContent.split("\\s+");

                numRandom2 = randomNo.nextInt(15) + 1;

                textColor(numRandom2);

                // The first token is shown and countElement moves to 1, so the first entry is
                // compared against index 0.
                txtCharacter.setText(contentChars[countElement]);
                countElement++;


                entercharacter.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        lotti.setVisibility(View.VISIBLE);
                        lotti.playAnimation();
                        String txt = s.toString();
                        int length = txt.length();

                        // The first change sets start and end to the same instant, so the first
                        // cmpCount() sees a zero gap and reports 0 CPM. Later changes, including
                        // the empty text after each clear, move only the end time.
                        if (first == 0){

                            Calendar c7 = Calendar.getInstance();
                            mSecondStart= c7.get(Calendar.MILLISECOND);
                            sStart =c7.get(Calendar.SECOND);
                            startMinute = c7.get(Calendar.MINUTE);
                            hofdStart = c7.get(Calendar.HOUR_OF_DAY);
                            msecondEnd= c7.get(Calendar.MILLISECOND);
                            sEnd =c7.get(Calendar.SECOND);
                            endMinute = c7.get(Calendar.MINUTE);
                            hofdEnd = c7.get(Calendar.HOUR_OF_DAY);
                            first = 1;


                        }
                        else{
                            Calendar c8 = Calendar.getInstance();
                            msecondEnd= c8.get(Calendar.MILLISECOND);
                            sEnd =c8.get(Calendar.SECOND);
                            endMinute = c8.get(Calendar.MINUTE);
                            hofdEnd = c8.get(Calendar.HOUR_OF_DAY);
                        }
                        // Re-split on each change because paragraphContent may have grown on an
                        // earlier one. Tokens appended during this change are seen only on the
                        // next.
                        paragraphContentChars = paragraphContent.split("\\s+");

                     // Only entries of one or two characters are scored. The empty text from the
                     // delayed clear, and anything longer, skip straight to the accuracy and speed
                     // update.
                     if (length != 0 && length < 3) {
                                // extend the content before it runs out
                                if(countElement+5>paragraphContentChars.length){

                                    numRandom1 = randomNo.nextInt(10) + 1;
                                    paragraphContent =paragraphContent.concat(" "+dataBase.Characters(numRandom1));
                                }
                                // A two-character entry matches only a two-character token. Split
                                // tokens contain no whitespace, so a lone space always counts as
                                // wrong.
                                if (paragraphContentChars[countElement - 1].equals(txt)) {

                                    txtCharacter.setTextColor(Color.parseColor("#0c9816"));

                                    countRight++;
                                    if (voiceSwitch.isChecked()) {

                                        mediaPlayerRight.start();
                                    }


                                } else {

                                    txtCharacter.setTextColor(Color.RED);

                                    countWrong++;

                                    if (voiceSwitch.isChecked()) {


                                        mediaPlayerWrong.start();

                                    }


                                }

                                // A lone space is scored as right or wrong but does not advance to
                                // the next token, and it is not appended to enterTxt.
                                if (!txt.equals(" ")) {

                                    numRandom2 = randomNo.nextInt(15) + 1;
                                    // textColor() resets the green or red set just above, so only
                                    // a lone space leaves its colour on the unchanged token.
                                    textColor(numRandom2);
                                    txtCharacter.setText(paragraphContentChars[countElement]);
                                    countElement++;
                                    countEnterCharacter++;
                                }
                                // The slice assumes each token and its separator take two
                                // characters. With "a b c" and 2 entries it shows "a b ".
                                originaltxt.setText(paragraphContent.substring(0, countEnterCharacter<<1));

                                // Only an entry that advances is appended, as its last character
                                // and a space, so enterTxt keeps the length below.
                                if (!txt.equals(" ")) enterTxt = enterTxt.concat(txt.substring(length - 1) + " ");
                                // This must equal enterTxt's length, since highLighting indexes
                                // both strings up to this length.
                                int highlightLength=countEnterCharacter<<1;
                                // For example, the slice "a b " and enterTxt "a x " put a
                                // wrong-colour span on index 2 only.
                                highLighting(highlightLength,paragraphContent.substring(0, highlightLength),enterTxt);

                                // Clearing the field after 150 ms fires this watcher again with
                                // empty text. That run skips scoring but moves the end time and
                                // refreshes accuracy and speed.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        entercharacter.setText("");
                                    }
                                }, 150);
                                // The animation started at the top of each change is hidden after
                                // 500 ms. Every change, including the clear, starts it again.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        lotti.setVisibility(View.INVISIBLE);
                                        lotti.cancelAnimation();
                                    }
                                }, 500);


                                try {
                                    rightcharacterTxt.setText("" + countRight);
                                    wrongcharacterTxt.setText("" + countWrong);
                                } catch (Exception e) {
                                           Log.e("Error_typing",e.toString());
                                }
                            }


                       if (countEnterCharacter > 0) {
                            // Divides right entries by advancing entries with integer division, so
                            // 2 of 3 gives 66. Lone spaces add to countWrong but not to the
                            // divisor.
                            countAccuracy = (countRight * 100) / (countEnterCharacter);
                            accuracyTxt.setText(countAccuracy + "%");
                        } else if (countEnterCharacter == 0) {
                            accuracyTxt.setText("0");
                        }

                        // cmpCount() uses the times recorded above, so the speed is recomputed on
                        // every change, including the clear.
                        countSpeed = cmpCount(countEnterCharacter);
                        speedTxt.setText(countSpeed + " CPM");
                            status = true;



                    }
                });
            } catch (Exception sqle) {
                throw sqle;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This returns characters per minute, based only on the second, minute and hour fields; for
     * example, 10 entries in 4 seconds gives 150. A gap of zero seconds gives 0. Once the minute or
     * the hour differs, the seconds between them span those fields. Milliseconds are never used.
     */
    public int cmpCount(int countCharacterTyping) {
        int countcpm = 0;

        if (hofdEnd == hofdStart && endMinute == startMinute) {
            int difference = sEnd - sStart;
            if (difference > 60) {
                countcpm = countCharacterTyping;
            } else if (difference > 0) {
                countcpm = 60 * countCharacterTyping / difference;
            }
        } else {
            // Worked example: 10:05:50 to 10:06:10 gives 0*3600 + 1*60 + 10 - 50 = 20 seconds, so
            // 10 entries give 600 / 20 = 30.
            countcpm = 60 * countCharacterTyping / ((hofdEnd - hofdStart) * 3600 + (endMinute - startMinute) * 60 + sEnd - sStart);
        }
        return countcpm;
    }
    /**
     * Colours each index below char_length where the typed text differs from the target slice.
     * char_length must not exceed the length of either string; the watcher meets this by passing 2
     * * countEnterCharacter for both.
     */
    public void highLighting(int char_length,String prccontent,String entercontent) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString spannableString=new SpannableString(entercontent);
        for (int j = 0; j<char_length; j++) {
            if (entercontent.charAt(j) != prccontent.charAt(j)) {
                spannableString.setSpan(
                        new ForegroundColorSpan(
                                getResources().getColor(R.color.wrong_ans)), j, j+1,0);
            }

        }
        ssb.append(spannableString);
        entertxt.setText(ssb, TextView.BufferType.SPANNABLE);

    }

    /**
     * Maps 1 to 15, and any other value, to txtCharacter's colour. Every branch uses the White
     * resource.
     */
    public void textColor(int i) {

        if (i == 1) {
            txtCharacter.setTextColor(getResources().getColor(R.color.White));
        }
        else if (i == 2) {

            txtCharacter.setTextColor(getResources().getColor(R.color.White));
        } else if (i == 3) {

            txtCharacter.setTextColor(getResources().getColor(R.color.White));
        } else if (i == 4) {

            txtCharacter.setTextColor(getResources().getColor(R.color.White));
        } else if (i == 5) {

            txtCharacter.setTextColor(getResources().getColor(R.color.White));
        } else if (i == 6) {

            txtCharacter.setTextColor(getResources().getColor(R.color.White));
        } else if (i == 7) {


            txtCharacter.setTextColor(getResources().getColor(R.color.White));
        } else if (i == 8) {

            txtCharacter.setTextColor(getResources().getColor(R.color.White));
        } else if (i == 9) {
            txtCharacter.setTextColor(getResources().getColor(R.color.White));
        } else if (i == 10) {

            txtCharacter.setTextColor(getResources().getColor(R.color.White));
        } else if (i == 11) {
            txtCharacter.setTextColor(getResources().getColor(R.color.White));
        } else if (i == 12) {
            txtCharacter.setTextColor(getResources().getColor(R.color.White));
        } else if (i == 13) {
            txtCharacter.setTextColor(getResources().getColor(R.color.White));
        } else if (i == 14) {
            txtCharacter.setTextColor(getResources().getColor(R.color.White));
        } else if (i == 15) {
            txtCharacter.setTextColor(getResources().getColor(R.color.White));
        } else {

            txtCharacter.setTextColor(getResources().getColor(R.color.White));
        }

    }

    /**
     * Hides the soft keyboard using the window token of the given view.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Acts only on the Done action, by dropping focus and hiding the keyboard. Returning false in
     * every case lets the editor's default handling run as well.
     */
    class DoneKeyListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }

            entercharacter.clearFocus();
            hideKeyboard(v);
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // With ads on, back closes the screen through adsDisplay(); without them it finishes.
        if (!adsstatus) {
            adsDisplay();
        } else {
            finish();
        }

    }
}
