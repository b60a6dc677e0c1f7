/*
 * Lets the user pick a test duration and difficulty, enter a name and then start the typing test.
 * Duration and level are stored as display strings under "starttime" and "testtype" in the
 * "TypingTestPref" preferences. UI() reads them back with the defaults "1 Minute" and "Easy" and
 * shows them on two labels. The name dialog opens on launch, and the start button opens TStartTest
 * only after a non-empty name has been saved; otherwise it reopens the dialog. A stored "status"
 * flag either hides the ad views or loads an AdMob adaptive banner, with a Facebook banner
 * requested when AdMob fails.
 */
package com.ralroren.typingspeedmaster.screen.test;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ralroren.typingspeedmaster.R;
import com.ralroren.typingspeedmaster.peref.SubscribePerrfrences;

public class TTest extends AppCompatActivity {
    RelativeLayout startTest;
    TextView setTestType, setTestTime;
    /**
     * Initial duration label read in UI(); dialog choices update the label and preferences but not
     * this field.
     */
    String selecttestTime;
    String selecttestType;
    ImageView back;
    /**
     * Both are set in UI(). The single editor is reused by every dialog choice, and each choice
     * calls commit, which writes synchronously.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Set from the name field on every Save press, including empty text that is then rejected.
     * Being public static, it stays readable after this activity finishes.
     */
    public static String enteruserName;
    /**
     * Becomes true only when a non-empty name is saved; the start button checks it to decide
     * between launching the test and asking for a name.
     */
    boolean checkStatus = false;
    private FrameLayout adContainerView;
    AdView adView;
    com.google.android.gms.ads.AdView admobBanner;
    LinearLayout banner_container;
    SubscribePerrfrences subscribePerrfrences;
    TextView adstxt;
    /**
     * Read from preferences near the end of onCreate. While it is true no ad view exists, so the
     * lifecycle methods skip ad calls.
     */
    Boolean adsstatus = false;
    @Override
    public void onDestroy() {
        // The Facebook view is created only after an AdMob failure, so either banner may still be
        // null.
        if (!adsstatus) {

            if (admobBanner != null) {
                admobBanner.destroy();
            }
            if (adView != null) {
                adView.destroy();
            }


        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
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

    /**
     * Turns the container width into dp for an adaptive banner. For example, 720 px at density 2.0
     * gives 360 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.

        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttest);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.start));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.start));
        // Starts each creation of the screen with no name accepted.
        checkStatus = false;
        UI();
        startTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkStatus was set by a successful Save. Finishing removes this screen from the
                // back stack, and the flag is cleared afterwards.
                if (checkStatus) {
                    startActivity(new Intent(TTest.this, TStartTest.class));
                    finish();
                    checkStatus = false;
                } else {
                    setName();
                }
            }
        });

        setTestTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTiming();
            }
        });


        setTestType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLevel();
            }
        });
        // The name dialog opens right away, after the click handlers are attached.
        setName();


        adstxt = findViewById(R.id.adstxt);
        banner_container = findViewById(R.id.banner_container);
        adContainerView = findViewById(R.id.ad_view_container);
        // The helper needs this context before readbool; a missing "status" value means ads are
        // shown.
        subscribePerrfrences.Companion.init(this);
        adsstatus = subscribePerrfrences.Companion.readbool("status", false);

        if (adsstatus) {
            adstxt.setVisibility(View.GONE);
            banner_container.setVisibility(View.GONE);
            adContainerView.setVisibility(View.GONE);

        } else {

            MobileAds.initialize(TTest.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            // The AdMob view is created in code and added to the emptied container before its
            // adaptive size is set and the ad is requested.
            admobBanner = new com.google.android.gms.ads.AdView(TTest.this);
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
                    adView = new AdView(TTest.this, getResources().getString(R.string.facebookbanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                    // Add the ad view to your activity layout
                    banner_container.addView(adView);
                    com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            adstxt.setVisibility(View.GONE);
                            banner_container.setVisibility(View.GONE);
                            adContainerView.setVisibility(View.GONE);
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

                    // Request an ad
                    adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
                }

                @Override
                public void onAdClosed() {

                }
            });


        }

    }

    public void UI() {

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        startTest = findViewById(R.id.startTest);
        setTestType = findViewById(R.id.setTestType);
        setTestTime = findViewById(R.id.setTestTime);
        // Private preferences shared by the two picker dialogs; UI() seeds both labels from them.
        sharedpreferences = getSharedPreferences("TypingTestPref", MODE_PRIVATE);
        editor = sharedpreferences.edit();
        selecttestTime = sharedpreferences.getString("starttime", "1 Minute");
        selecttestType = sharedpreferences.getString("testtype", "Easy");
        setTestTime.setText(selecttestTime);
        setTestType.setText(selecttestType);
    }

    /**
     * Opens a new duration dialog on each call. Each of its eight rows writes a fixed label such
     * as "5 Minutes" under "starttime", so the stored value is the same text shown to the user,
     * not a number. The transparent window background leaves only the layout's own drawing
     * visible.
     */
    public void setTiming() {

        final Dialog d = new Dialog(TTest.this);
        d.setContentView(R.layout.dropminute);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.show();

        RelativeLayout m1 = d.findViewById(R.id.m1);
        m1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The value is committed before the label is updated, so label and preferences
                // agree once the dialog closes.
                editor.putString("starttime", "1 Minute");
                editor.commit();
                setTestTime.setText("1 Minute");
                d.dismiss();

            }
        });

        RelativeLayout m2 = d.findViewById(R.id.m2);
        m2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("starttime", "2 Minutes");
                editor.commit();
                setTestTime.setText("2 Minutes");
                d.dismiss();
            }
        });


        RelativeLayout m3 = d.findViewById(R.id.m3);
        m3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("starttime", "5 Minutes");
                editor.commit();
                setTestTime.setText("5 Minutes");
                d.dismiss();
            }
        });

        RelativeLayout m4 = d.findViewById(R.id.m4);
        m4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("starttime", "10 Minutes");
                editor.commit();
                setTestTime.setText("10 Minutes");
                d.dismiss();
            }
        });

        RelativeLayout m5 = d.findViewById(R.id.m5);
        m5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("starttime", "15 Minutes");
                editor.commit();
                setTestTime.setText("15 Minutes");
                d.dismiss();
            }
        });

        RelativeLayout m6 = d.findViewById(R.id.m6);
        m6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("starttime", "20 Minutes");
                editor.commit();
                setTestTime.setText("20 Minutes");
                d.dismiss();
            }
        });

        RelativeLayout m7 = d.findViewById(R.id.m7);
        m7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("starttime", "25 Minutes");
                editor.commit();
                setTestTime.setText("25 Minutes");
                d.dismiss();
            }
        });

        RelativeLayout m8 = d.findViewById(R.id.m8);
        m8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("starttime", "30 Minutes");
                editor.commit();
                setTestTime.setText("30 Minutes");
                d.dismiss();
            }
        });


    }

    /**
     * Builds a new name dialog on each call. Save accepts any non-empty text, which it checks
     * without trimming, so "  " (length 2) counts as a name. Cancel only dismisses, leaving
     * checkStatus unchanged, so the start button shows the dialog again.
     */
    public void setName() {
        final Dialog d = new Dialog(TTest.this);
        d.setContentView(R.layout.dialogtusername);
        final EditText nameField = d.findViewById(R.id.entername);
        d.show();
        Button save = d.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enteruserName = nameField.getText().toString();

                // For a String, length() <= 0 only happens when it is empty; the dialog stays open
                // and shows the error.
                if (enteruserName.length() <= 0) {
                    nameField.setError("Invalid Value");
                } else {

                    // Accepting the name is what lets the next start-button press launch the test.
                    checkStatus = true;
                    d.dismiss();

                }
            }
        });

        Button cancel = d.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                d.dismiss();
            }
        });
    }

    /**
     * Opens a level dialog with three fixed choices, "Easy", "Medium" and "Hard". Each choice
     * commits to "testtype", updates the label and closes the dialog, following the same pattern
     * as setTiming.
     */
    public void setLevel() {

        final Dialog d = new Dialog(TTest.this);
        d.setContentView(R.layout.dialoglevel);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.show();

        RelativeLayout easy = d.findViewById(R.id.easy);
        easy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editor.putString("testtype", "Easy");
                editor.commit();
                setTestType.setText("Easy");
                d.dismiss();

            }
        });

        RelativeLayout medium = d.findViewById(R.id.medium);
        medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("testtype", "Medium");
                editor.commit();
                setTestType.setText("Medium");
                d.dismiss();
            }
        });


        RelativeLayout hard = d.findViewById(R.id.hard);
        hard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("testtype", "Hard");
                editor.commit();
                setTestType.setText("Hard");
                d.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
