/*
 * Runs one timed typing test: it loads a paragraph from the app database according to the stored
 * difficulty and duration settings, shows it seven words at a time, and checks each word the user
 * types against it. A TextWatcher on the input field does the scoring: it colors the current word
 * green or red, counts right and wrong words on each space, moves the highlight to the next word,
 * turns to the next chunk, and keeps accuracy and words per minute current. A one-second Handler
 * loop counts down the chosen time; when it reaches zero, or the stop button is pressed, the
 * results are written through TDataBase and the result screen opens. onCreate must call UI, Utils
 * and DB in that order, because DB reads the views, the Random and the colors those two set.
 * Banner and interstitial ads load unless a stored subscription flag is set, and leaving the
 * screen goes through the interstitial when one is ready.
 */
package com.ralroren.typingspeedmaster.screen.test;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ralroren.typingspeedmaster.screen.result.TTestResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class TStartTest extends AppCompatActivity {
    ImageView back, stop, reset;
    TextView starttime;
    TextView entertxt;
    EditText entercharacter;
    /**
     * Words of the full paragraph and of the shown chunk, split again on every edit; indices into
     * the chunk use countWord % wordsPerPage.
     */
    String[] paragraphArray;
    String[] paragraphWordArray;
    /**
     * Start and end offsets, within the shown chunk, of the word after the current one; used to
     * move the highlight when a word is committed without a chunk change.
     */
    int nextIndexWordEnding;
    int nextIndexWordStarting;
    /**
     * Set once the test ends by either path; it makes the next timer tick take its finishing
     * branch.
     */
    boolean stopStatus;
    String typeSetting;
    String starttimeSetting;
    SharedPreferences sharedpreferences;
    SubscribePerrfrences subscribePerrfrences;
    /**
     * Set only by the stop button, so the timer's finishing branch returns without saving a second
     * record.
     */
    boolean stopcheck;
    private FrameLayout adContainerView;
    AdView adView;
    /**
     * True when the stored subscription flag is set; then no ads load and the ad lifecycle calls
     * are skipped.
     */
    Boolean adsstatus = false;
    com.google.android.gms.ads.AdView admobBanner;
    LinearLayout banner_container;
    TextView adstxt;
    /**
     * Loaded interstitial, or null while none is ready; it is cleared once shown, and with null,
     * leaving the screen just finishes.
     */
    InterstitialAd admobIntrestial;



    SharedPreferences.Editor editor;

    /**
     * Leaves the screen through the interstitial: when one is loaded it is shown, and the screen
     * finishes once it is dismissed or fails to show; with none loaded it finishes at once.
     */
    public void adsDisplay() {
        if (admobIntrestial != null) {
            admobIntrestial.show(TStartTest.this);
            AdRequest adRequest = new AdRequest.Builder().build();
            admobIntrestial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // On dismissal a fresh interstitial is requested with the request built above,
                    // and the screen finishes right after starting that request.
                    InterstitialAd.load(TStartTest.this, getResources().getString(R.string.admobintrestial), adRequest, new InterstitialAdLoadCallback() {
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
                    // Cleared as soon as the ad shows so the same ad object is not shown again.
                    admobIntrestial = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // If showing fails the screen finishes straight away.
                    admobIntrestial = null;
                    finish();
                }
            });
        } else {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        // Banners are only created when ads were enabled in onCreate; the null checks also cover
        // the fallback banner never having been created.
        if (!adsstatus) {
            if (admobBanner != null)
                admobBanner.destroy();
            if (adView != null)
                adView.destroy();
            super.onDestroy();
        } else {
            super.onDestroy();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!adsstatus) {
            if (admobBanner != null)
                admobBanner.resume();

        }
    }

    @Override
    public void onPause() {
        if (!adsstatus) {
            if (admobBanner != null)
                admobBanner.pause();
        }
        super.onPause();
    }

    /**
     * Width for an adaptive anchored banner in dp, derived from the ad container's pixel width
     * divided by the screen density.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // The container width is 0 before layout, which is the case when this is called from
        // onCreate, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // For example 1080 px at density 2.75 gives 392 dp after the int cast.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Remaining countdown in milliseconds, reduced by 1000 on each timer tick; minutes keeps the
     * chosen duration.
     */
    int totalTestTime;
    int minutes;
    /**
     * Live words per minute and accuracy percent, recomputed on every text change and saved when
     * the test ends.
     */
    int countSpeed;
    int countAccuracy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tstarttest);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.start));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.start));
        UI();
        Utils();
        DB();
        // An info dialog is shown over the test at start; it closes from its back icon or by
        // cancelling.
        final Dialog subdialog = new Dialog(this);
        subdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        subdialog.setCancelable(true);
        subdialog.setContentView(R.layout.dialoginfo4);
        ImageView back = subdialog.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subdialog.dismiss();
            }
        });
        subdialog.show();
        adstxt = findViewById(R.id.adstxt);
        banner_container = findViewById(R.id.banner_container);
        adContainerView = findViewById(R.id.ad_view_container);
        // The subscription store is initialised before readbool is called on it.
        SubscribePerrfrences.Companion.init(TStartTest.this);
        adsstatus = SubscribePerrfrences.Companion.readbool("status", false);
        if (adsstatus) {
            adstxt.setVisibility(View.GONE);
            banner_container.setVisibility(View.GONE);
            adContainerView.setVisibility(View.GONE);
        } else {
            // Initialisation is started and its completion is ignored; banner loading goes ahead
            // right away.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            admobBanner = new com.google.android.gms.ads.AdView(this);
            admobBanner.setAdUnitId(getString(R.string.admobbanner));
            adContainerView.removeAllViews();
            adContainerView.addView(admobBanner);
            // The adaptive size is computed after the banner is attached to its container.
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
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    adstxt.setVisibility(View.GONE);
                    banner_container.setVisibility(View.VISIBLE);
                    adContainerView.setVisibility(View.GONE);
                    // Fallback banner of fixed 50 dp height, added to banner_container, which is
                    // visible while the Google container is hidden.
                    adView = new AdView(TStartTest.this, getResources().getString(R.string.facebookbanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    banner_container.addView(adView);
                    // Request an ad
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
        // The interstitial is preloaded here so it can be ready when the user leaves via back.
        if (!adsstatus) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(TStartTest.this, getResources().getString(R.string.admobintrestial), adRequest, new InterstitialAdLoadCallback() {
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

    public void UI() {
        back = findViewById(R.id.back);

        // Back leaves through adsDisplay when ads are on, so an interstitial may show first.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adsstatus) {
                    finish();
                } else {
                    adsDisplay();
                }
            }
        });
        stop = findViewById(R.id.stop);
        reset = findViewById(R.id.reset);
        starttime = findViewById(R.id.starttime);
        txtCharacter = findViewById(R.id.txtCharacter);
        entercharacter = findViewById(R.id.entercharacter);
        entertxt = findViewById(R.id.entertxt);
        // Single-line input, so the done action hides the keyboard instead of adding a new line.
        entercharacter.setSingleLine();
        entercharacter.requestFocus();
        entercharacter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Returning false in both cases lets the default editor action handling run as
                // well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    entercharacter.clearFocus();
                    keyBoardHiding(view);
                    return false;
                }
                return false;
            }
        });
    }

    TDataBase dataBase;
    String paragraph;
    Random randomNo;
    int randomNum1;

    /**
     * Loads the paragraph and duration from saved settings, wires the stop and reset buttons, and
     * installs the scoring watcher and the countdown; it needs the views from UI and the Random
     * and colors from Utils.
     */
    public void DB() {
        // A number from 1 to 100 inclusive; randomNo must already exist, which the earlier Utils
        // call ensures.
        randomNum1 = randomNo.nextInt(100) + 1;
        dataBase = new TDataBase(getBaseContext());
        try {
            // createDataBase runs before openDataBase; any failure in either, or in the setup
            // below, ends as an Error that stops the activity.
            dataBase.createDataBase();
            try {
                dataBase.openDataBase();
                sharedpreferences = getSharedPreferences("TypingTestPref", Context.MODE_PRIVATE);
                editor = sharedpreferences.edit();
                starttimeSetting = sharedpreferences.getString("starttime", "1 Minute");
                typeSetting = sharedpreferences.getString("testtype", "Easy");
                // Only Easy, Medium and Hard select a paragraph; any other stored value leaves
                // paragraph unset.
                if (typeSetting.equals("Easy")) {
                    paragraph = dataBase.ParagraphEasy(randomNum1);
                }
                if (typeSetting.equals("Medium")) {
                    paragraph = dataBase.ParagraphMedium(randomNum1);
                }
                if (typeSetting.equals("Hard")) {
                    paragraph = dataBase.ParagraphHard(randomNum1);
                }
                // Each stored duration maps to the start label, the countdown in milliseconds and
                // the minute count; a value not listed leaves totalTestTime at 0, so the first
                // timer tick ends the test.
                if (starttimeSetting.equals("1 Minute")) {
                    starttime.setText("01:00");
                    totalTestTime = 1 * 60 * 1000;
                    minutes = 1;
                }
                if (starttimeSetting.equals("2 Minutes")) {
                    starttime.setText("02:00");
                    totalTestTime = 2 * 60 * 1000;
                    minutes = 2;
                }

                if (starttimeSetting.equals("5 Minutes")) {
                    starttime.setText("05:00");
                    totalTestTime = 5 * 60 * 1000;
                    minutes = 5;
                }
                if (starttimeSetting.equals("10 Minutes")) {
                    starttime.setText("10:00");
                    totalTestTime = 10 * 60 * 1000;
                    minutes = 10;
                }

                if (starttimeSetting.equals("15 Minutes")) {
                    starttime.setText("15:00");
                    totalTestTime = 15 * 60 * 1000;
                    minutes = 15;
                }

                if (starttimeSetting.equals("20 Minutes")) {
                    starttime.setText("20:00");
                    totalTestTime = 20 * 60 * 1000;
                    minutes = 20;
                }

                if (starttimeSetting.equals("25 Minutes")) {
                    starttime.setText("25:00");
                    totalTestTime = 25 * 60 * 1000;
                    minutes = 25;
                }

                if (starttimeSetting.equals("30 Minutes")) {
                    starttime.setText("30:00");
                    totalTestTime = 30 * 60 * 1000;
                    minutes = 30;
                }
                stopStatus = false;
                // Stop ends the test at once: it hides the text views, saves a record, opens the
                // result screen and finishes, while stopcheck keeps the timer from saving again.
                stop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        stopcheck = true;
                        count = 1;
                        stopStatus = true;
                        txtCharacter.setVisibility(View.GONE);
                        entercharacter.setVisibility(View.GONE);

                        try {
                            // Here the wrong count is derived as committed words minus right
                            // words; strString is the expected text so far and entertxt the user's
                            // highlighted text.
                            dataBase.RecordInsertion("" + countRight, "" + (countWord - countRight), countSpeed + " WPM", "" + countAccuracy, TTest.enteruserName, dateFormatting(System.currentTimeMillis()), strString, entertxt.getText().toString(), starttimeSetting, typeSetting);
                            Toast t = Toast.makeText(TStartTest.this, "Record Saved", Toast.LENGTH_SHORT);
                            t.show();
                        } catch (Exception sqle) {
                            Log.e("TStartTest", sqle.toString());
                        }
                        // The result screen opens and this one finishes, so going back does not
                        // return to the running test.
                        startActivity(new Intent(TStartTest.this, TTestResult.class));
                        finish();
                    }
                });
                reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reset returns to the TTest screen rather than restarting in place.
                        startActivity(new Intent(TStartTest.this, TTest.class));
                        finish();

                    }
                });
                txtCharacter.setText(paragraph);
                // The first word of the paragraph is highlighted as current before any typing.
                wordPainting(currentWordColor, txtCharacter.getText().toString(), 0, paragraph.split("\\s+")[0].length());
                entercharacter.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs after every edit, including the setText calls made inside it, which
                        // re-enter this method.
                        String s1 = s.toString();
                        int s1Length = s1.length();
                        String paraWithData = txtCharacter.getText().toString();
                        // Both arrays are rebuilt on each edit because paragraph can grow and the
                        // shown chunk changes at page turns.
                        paragraphArray = paragraph.split("\\s+");
                        paragraphWordArray = paraWithData.split("\\s+");
                        String txtdata = entercharacter.getText().toString();
                        if (txtdata.length() != 0) {
                            // A space inside the text, as in "ca t", is removed together with all
                            // other whitespace and the cursor moves to the end; that setText
                            // re-enters this watcher with the cleaned text.
                            if (txtdata.contains(" ")) {
                                if (!txtdata.endsWith(" ")) {
                                    entercharacter.setText(txtdata.replaceAll("\\s", ""));
                                    entercharacter.setSelection(entercharacter.getText().length());
                                }
                            }
                        }
                        // The first edit records a start time and an equal end time; later edits
                        // only move the end time, and only its hour, minute and second feed
                        // getWPM.
                        if (firstwordcharc == 0) {
                            final Calendar cal = Calendar.getInstance();
                            msecondStart = cal.get(Calendar.MILLISECOND);
                            sStart = cal.get(Calendar.SECOND);
                            mStart = cal.get(Calendar.MINUTE);
                            hofDayStart = cal.get(Calendar.HOUR_OF_DAY);

                            msecondEnd = cal.get(Calendar.MILLISECOND);
                            sEnd = cal.get(Calendar.SECOND);
                            mEnd = cal.get(Calendar.MINUTE);
                            hofdayEnd = cal.get(Calendar.HOUR_OF_DAY);
                            firstwordcharc = 1;
                        } else {
                            final Calendar cal1 = Calendar.getInstance();
                            msecondEnd = cal1.get(Calendar.MILLISECOND);
                            sEnd = cal1.get(Calendar.SECOND);
                            mEnd = cal1.get(Calendar.MINUTE);
                            hofdayEnd = cal1.get(Calendar.HOUR_OF_DAY);
                        }
                        // An empty field, as after a commit clears it, skips all scoring.
                        if (s1Length != 0) {
                            indexStarting = 0;
                            indexEnding = s1Length;
                            wordIndexType = 0;
                            nextIndexWordStarting = 0;
                            nextIndexWordEnding = 0;
                            // wordIndexType becomes the offset in the full paragraph just past the
                            // current word and its space, assuming single spaces between words;
                            // for "the cat sat" and countWord 1 it is 4 + 4 = 8, where "sat"
                            // starts.
                            for (int i = 0; i <= countWord; i++) {
                                wordIndexType += paragraphArray[i].length();
                                wordIndexType += 1;// for space
                            }
                            int countword1;
                            if (countWord == 0) {
                                indexStarting = 0;
                                indexEnding = s1Length;
                                countword1 = countWord;
                            } else {
                                // The display holds at most wordsPerPage (7) words of the paragraph
                                // at a time, so countWord % wordsPerPage is the current word's
                                // index inside the shown text. For example, countWord 9 gives
                                // index 2.
                                countword1 = countWord % wordsPerPage;
                                // Sums the shown words before the current one to get its start in
                                // the chunk; with chunk "the cat sat", countWord 2 and typed "sa",
                                // indexStarting is 8 and indexEnding 10.
                                for (int i = 0; i < countWord % wordsPerPage; i++) {
                                    indexStarting += paragraphWordArray[i].length();
                                    indexStarting += 1;// for space;
                                    indexEnding = indexStarting + s1Length;
                                }
                            }
                            // Offsets of the word after the current one in the shown chunk;
                            // paragraphWordArray[1 + countword1] needs the chunk to hold that next
                            // word.
                            nextIndexWordStarting = indexStarting + paragraphWordArray[countword1].length();
                            nextIndexWordStarting += 1;// for space
                            nextIndexWordEnding = (paragraphWordArray[1 + countword1].length() + nextIndexWordStarting);
                            // When fewer than 100 characters of paragraph remain past the current
                            // word, another random paragraph from the database is appended after a
                            // space, so later chunks keep having text; a 500-character paragraph
                            // with wordIndexType 410 gets extended.
                            if (wordIndexType + 100 > paragraph.length()) {
                                randomNum1 = randomNo.nextInt(100) + 1;
                                paragraph = paragraph.concat(" " + dataBase.ParagraphEasy(randomNum1));

                            }
                            // A typed prefix of the current word paints the typed span green and
                            // tints the field green; flagstatus 0 marks the word as clean so far.
                            if ((paragraphWordArray[(countWord % wordsPerPage)].startsWith(s1) && (!s1.endsWith(" ")))) {
                                wordPainting(rightColor, paraWithData, (indexStarting), indexEnding);
                                colorstatelist = ColorStateList.valueOf(Color.parseColor(rightColor));
                                ViewCompat.setBackgroundTintList(entercharacter, colorstatelist);
                                flagstatus = 0;
                            } else if (!(s1.endsWith(" "))) {
                                if (s1Length <= paragraphWordArray[(countWord % wordsPerPage)].length()) {
                                    wordPainting(wrongColor, paraWithData, (indexStarting), indexEnding);
                                } else {
                                    wordPainting(wrongColor, paraWithData, (indexStarting), (indexStarting + paragraphWordArray[(countWord % wordsPerPage)].length()));
                                }
                                colorstatelist = ColorStateList.valueOf(Color.RED);
                                ViewCompat.setBackgroundTintList(entercharacter, colorstatelist);
                                flagstatus = 1;
                            }
                            // A trailing space after at least one character commits the word; a
                            // lone leading space is handled below instead.
                            if ((s1.endsWith(" ") && (s1.indexOf(" ") > 0))) {
                                // The commit keystroke skips both painting branches, so flagstatus
                                // still holds the previous keystroke's result; the word must also
                                // match exactly, so "ca " for "cat" counts as wrong.
                                if (flagstatus == 0 && (paragraphWordArray[(countWord % wordsPerPage)].equals(s1.substring(0, s1Length - 1)))) {
                                    countRight++;
                                } else {
                                    countWrong++;
                                }
                                countWord++;

                                // Clearing the field re-enters the watcher with empty text, which
                                // only refreshes accuracy and speed.
                                entercharacter.setText("");
                                statuspainted = false;
                                // After every 7th committed word, the shown text is replaced by
                                // the rest of the paragraph from wordIndexType. The chunk index
                                // countWord % wordsPerPage then restarts at 0 on the new text.
                                if ((countWord) % wordsPerPage == 0) {
                                    // wordIndexType was computed before countWord was incremented,
                                    // so it is exactly where the next word begins; after the
                                    // seventh word it points at the eighth.
                                    txtCharacter.setText(paragraph.substring(wordIndexType));
                                    wordPainting(currentWordColor, txtCharacter.getText().toString(), 0, txtCharacter.getText().toString().split("\\s+")[0].length());
                                    statuspainted = true;
                                }
                                // Without a page turn, the highlight moves to the next word using
                                // offsets computed before the commit.
                                if (!statuspainted) {
                                    wordPainting(currentWordColor, txtCharacter.getText().toString(), nextIndexWordStarting, nextIndexWordEnding);
                                }
                                // strString is rebuilt as the first countWord words of the
                                // paragraph, each followed by a space, and txtEnter gains the
                                // typed word with its space, so both hold one space-separated word
                                // per committed word.
                                strString = new String();
                                for (int i = 0; i < countWord; i++) {
                                    strString = strString.concat(paragraphArray[i] + " ");
                                }
                                txtEnter = txtEnter.concat(s1);
                                // Errors from highlighting are ignored so scoring carries on.
                                try { // Highlight wrong word
                                    highlightWrongWord(countWord, strString, txtEnter);
                                } catch (Exception sqle) {
                                }

                                // The field tint returns to neutral grey for the next word.
                                colorstatelist = ColorStateList.valueOf(Color.parseColor("#555555"));
                                ViewCompat.setBackgroundTintList(entercharacter, colorstatelist);
                            }
                            // A lone space typed into an empty field is discarded.
                            if (s1.equals(" ")) {
                                entercharacter.setText("");
                            }
                        }
                        // Integer percent of committed words that were right: 7 right of 9 gives
                        // 700 / 9 = 77.
                        if (countWord > 0) {
                            countAccuracy = ((countRight * 100) / countWord);
                        } else {
                            if (countWord == 0) {
                                countAccuracy = 0;
                            }
                        }
                        countSpeed = getWPM(countWord);
                    }
                });
                // The countdown starts only after the watcher is in place, with its first tick one
                // second later.
                check();
            } catch (Exception sqle) {
                throw sqle;
            }
        } catch (Exception te) {
            throw new Error("Unable to connect");
        }
    }

    /**
     * Colors each entered word that differs from the expected word at the same index and shows the
     * result in entertxt; both strings hold countWord space-separated words.
     */
    public void highlightWrongWord(int countWord, String strString, String txtEnter) {
        int startofindex;
        int endofindex;
        SpannableStringBuilder builderstring = new SpannableStringBuilder();
        SpannableString etr_txt = new SpannableString(txtEnter);
        String[] par_word_array = strString.split("\\s+");
        String[] etr_word_array = txtEnter.split("\\s+");
        int pre_startofindex = 0;
        for (int i = 0; i < countWord; i++) {
            if (i == 0) {
                startofindex = 0;
                endofindex = etr_word_array[i].length();
            } else {
                // Each entered word starts one past the end of the previous one, relying on each
                // commit adding exactly one space per word.
                pre_startofindex = pre_startofindex + etr_word_array[i - 1].length() + 1;
                startofindex = pre_startofindex;
                endofindex = pre_startofindex + etr_word_array[i].length();
            }
            // Only words that differ from the expected word at the same position are colored; "teh
            // cat " against "the cat " colors characters 0 to 3.
            if (!par_word_array[i].equals(etr_word_array[i])) {
                etr_txt.setSpan(new ForegroundColorSpan(Color.parseColor(wrongColor)), startofindex, endofindex, 0);
            }
        }
        builderstring.append(etr_txt);
        entertxt.setText(builderstring, TextView.BufferType.SPANNABLE);
    }

    public void keyBoardHiding(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Rebuilds the chunk from a plain String, so earlier spans are dropped and only the span given
     * here is colored, with a foreground color plus the highlight background from indexStart to
     * indexend.
     */
    public void wordPainting(String coloStr, String paragraphstr, int indexStart, int indexend) {
        SpannableStringBuilder builderstring = new SpannableStringBuilder();
        SpannableString orig_txt = new SpannableString(paragraphstr);

        orig_txt.setSpan(new ForegroundColorSpan(Color.parseColor(coloStr)), indexStart, indexend, 0);
        orig_txt.setSpan(new BackgroundColorSpan(Color.parseColor(highlithedTextColor)), indexStart, indexend, 0);

        builderstring.append(orig_txt);
        txtCharacter.setText(builderstring, TextView.BufferType.SPANNABLE);
    }

    /**
     * Start and end come from the hour, minute and second fields of the wall clock; milliseconds
     * are not used. When the hour or minute differ, the seconds between them span those fields.
     */
    public int getWPM(int countWord) {
        int wpm;

        // Within one minute, 12 words in 30 seconds give 12 * 60 / 30 = 24; an elapsed time of 0
        // gives 0.
        if ((hofdayEnd == hofDayStart) && (mEnd == mStart)) {
            int s = sEnd - sStart;

            if (s > 60) {
                wpm = countWord;
            } else if (s > 0) {
                wpm = (countWord * 60) / s;
            } else {
                wpm = 0;
            }
        } else {
            // Across a minute or hour the seconds are combined field by field: from 10:59:50 to
            // 11:00:20 that is 3600 - 3540 - 30 = 30 seconds.
            wpm = (countWord * 60) / ((hofdayEnd - hofDayStart) * 3600 + (mEnd - mStart) * 60 + sEnd - sStart);
        }
        return wpm;
    }

    /**
     * Clock fields of the first and latest edits, plus word totals; countWord counts every
     * committed word, right or wrong.
     */
    int mStart, sStart, hofDayStart, msecondStart, countRight = 0;
    int mEnd, sEnd, hofdayEnd, msecondEnd, countWord = 0;
    /**
     * All words typed so far, one space after each, shown in entertxt with mistakes highlighted.
     */
    String txtEnter = new String();
    String strString;
    private String highlithedTextColor;
    int indexStarting, indexEnding;
    String rightColor, wrongColor, currentWordColor;
    ColorStateList colorstatelist;
    int wordIndexType;
    /**
     * Words shown per chunk; countWord % wordsPerPage indexes the current word within it.
     */
    int wordsPerPage = 7;
    boolean statuspainted;
    Handler optionhandler = new Handler();
    /**
     * flagstatus is 1 while the typed text is not a prefix of the current word; firstwordcharc
     * switches from 0 to 1 on the first edit.
     */
    int flagstatus = 0, count = 0, firstwordcharc = 0, countWrong = 0;
    TextView txtCharacter;

    /**
     * Must run before DB, which draws random numbers and paints with these colors.
     */
    public void Utils() {
        randomNo = new Random();
        rightColor = "#49a554";
        wrongColor = "#a54955";
        highlithedTextColor = "#00afffcf";
        currentWordColor = "#f0bb55";
    }

    /**
     * Ticks once every 1000 ms and re-posts itself until time runs out, the test is stopped or the screen is finished.
     */
    public void check() {
        // While the test runs, each tick takes 1000 ms off and shows the rest as mm:ss, so 61000
        // becomes 60000 and shows "01:00".
        optionhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A finishing screen stops the loop, so no tick does work after finish.
                if (isFinishing()) return;
                Log.e("check", "check");
                if (totalTestTime > 0 && !stopStatus) {
                    totalTestTime = totalTestTime - 1000;
                    starttime.setText(String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(totalTestTime),
                            TimeUnit.MILLISECONDS.toSeconds(totalTestTime) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalTestTime))
                    ));
                    check();
                } else {
                    // The stop button already saved a record and opened the result screen, so
                    // nothing more is done.
                    if (stopcheck) {
                        return;
                    }
                    stopStatus = true;
                    txtCharacter.setVisibility(View.GONE);
                    entercharacter.setVisibility(View.GONE);
                    try {
                        // On timeout the stored wrong count is countWrong rather than a derived
                        // one.
                        dataBase.RecordInsertion("" + countRight, "" + countWrong, countSpeed + " WPM", "" + countAccuracy, TTest.enteruserName, dateFormatting(System.currentTimeMillis()), strString, entertxt.getText().toString(), starttimeSetting, typeSetting);
                        Toast toast = Toast.makeText(TStartTest.this, "Record Save", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } catch (Exception sqle) {
                        // A save failure is ignored and the result screen still opens.
                        sqle.toString();
                    }
                    Intent i = new Intent(TStartTest.this, TTestResult.class);
                    startActivity(i);
                    finish();
                }
            }
        }, 1000);
    }

    /**
     * Formats a time in milliseconds as day, abbreviated month, year, hours and minutes,
     * upper-cased so the month abbreviation is in capitals; it uses the default locale.
     */
    public static String dateFormatting(long startedAt) {
        return new SimpleDateFormat("dd-MMM-yyyy HH:mm").format(new Date(startedAt)).toUpperCase();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the back icon: a plain finish when ads are off, otherwise through
        // adsDisplay.
        if (adsstatus) {
            finish();
        } else {
            adsDisplay();

        }
    }
}
