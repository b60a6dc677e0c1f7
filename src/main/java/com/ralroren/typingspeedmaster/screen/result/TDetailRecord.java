/*
 * Shows one saved typing-test record and lets the user share or delete it; the record is chosen by
 * TTestResult.position from TTestResult's arrays. A boolean read from SubscribePerrfrences under
 * "status" decides whether ads run. When it is false, onCreate loads an AdMob adaptive banner,
 * falls back to a Facebook banner if that fails, and preloads an AdMob interstitial. Leaving
 * through back goes through adsDisplay, which shows the interstitial, if one loaded, before the
 * screen closes.
 */
package com.ralroren.typingspeedmaster.screen.result;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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
import com.ralroren.typingspeedmaster.peref.SubscribePerrfrences;
import com.ralroren.typingspeedmaster.screen.main.TMain;

public class TDetailRecord extends AppCompatActivity {
    AdView adView;
    private FrameLayout adContainerView;
    com.google.android.gms.ads.AdView admobBanner;
    LinearLayout banner_container;
    TextView rwords, wwords, txt_name, txt_time, txt_level, speedTxt, accuracyTxt, originaltxt, entertxt, adstxt;
    ImageView back, share, delete;
    InterstitialAd admobIntrestial;
    SubscribePerrfrences subscribePerrfrences;
    /**
     * True when the stored "status" flag is set. In that case no ad is created, and the lifecycle
     * methods and back handling skip ads.
     */
    Boolean adsstatus = false;
    String timeSet;

    /**
     * Called when leaving the screen with ads on. If an interstitial is loaded, it is shown and
     * the screen closes once the ad is dismissed or fails to show; with none loaded, the screen
     * closes at once.
     */
    public void adsDisplay() {
        if (admobIntrestial != null) {
            admobIntrestial.show(TDetailRecord.this);
            AdRequest adRequest = new AdRequest.Builder().build();
            admobIntrestial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The next interstitial is requested before the screen closes. A failed load
                    // leaves the field null.
                    InterstitialAd.load(TDetailRecord.this, getResources().getString(R.string.admobintrestial), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            admobIntrestial = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            admobIntrestial = null;
                        }
                    });
                    finish();
                }

                // If the ad fails to show, it is dropped and the screen closes as it would without it.
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    admobIntrestial = null;
                    finish();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The shown ad is cleared from the field so it cannot be shown a second time.
                    admobIntrestial = null;
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Banners exist only when ads are on, and each is destroyed only if it was created. The
        // Facebook banner is created only after the AdMob banner fails to load.
        if (adsstatus == false) {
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
        if (adsstatus == false) {
            if (admobBanner != null) {
                // The AdMob banner is resumed and paused with the activity; the null check covers
                // the case where ads were off and no banner was built.
                admobBanner.resume();
            }
        }
    }

    @Override
    public void onPause() {
        if (adsstatus == false) {
            if (admobBanner != null) {
                admobBanner.pause();
            }
        }
        super.onPause();
    }

    /**
     * Returns the adaptive banner size for the container width in dp. Before layout the container
     * width is 0, so the screen width is used instead; for example, 1080 px at density 2.75 gives
     * 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tdetailsrecord);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.start));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.start));
        UI();
        adstxt = findViewById(R.id.adstxt);
        banner_container = findViewById(R.id.banner_container);
        adContainerView = findViewById(R.id.ad_view_container);
        // Preferences must be initialised before readbool. The flag defaults to false, so ads run
        // unless true was saved.
        SubscribePerrfrences.Companion.init(TDetailRecord.this);
        adsstatus = SubscribePerrfrences.Companion.readbool("status", false);
        if (adsstatus) {
            adstxt.setVisibility(View.GONE);
            banner_container.setVisibility(View.GONE);
            adContainerView.setVisibility(View.GONE);
        } else {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            admobBanner = new com.google.android.gms.ads.AdView(this);
            admobBanner.setAdUnitId(getString(R.string.admobbanner));
            // The container is cleared so it holds only this banner.
            adContainerView.removeAllViews();
            adContainerView.addView(admobBanner);
            // getAdSize reads adContainerView, which is assigned above, and the size is set before
            // loadAd.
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
                    // When the AdMob banner fails, a Facebook banner is built in banner_container,
                    // and that container is shown in place of the AdMob one.
                    adstxt.setVisibility(View.GONE);
                    banner_container.setVisibility(View.VISIBLE);
                    adContainerView.setVisibility(View.GONE);
                    adView = new AdView(TDetailRecord.this, getResources().getString(R.string.facebookbanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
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
        if (adsstatus == false) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Preloads the interstitial so adsDisplay can show it on back. Until the load succeeds
            // the field stays null, and back just closes the screen.
            InterstitialAd.load(this,getResources().getString(R.string.admobintrestial), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    admobIntrestial = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    admobIntrestial = null;
                }
            });
        }
        // Every field reads the same index, TTestResult.position, so all values come from one
        // record.
        rwords.setText(TTestResult.correct[TTestResult.position]);
        wwords.setText(TTestResult.wrong[TTestResult.position]);
        originaltxt.setText(TTestResult.originalText[TTestResult.position]);
        entertxt.setText(TTestResult.enteredText[TTestResult.position]);
        String testTime = TTestResult.testTime[TTestResult.position];
        // "Minutes" is checked first because replacing "Minute" inside "Minutes" would leave
        // "Mins". So "2 Minutes" becomes "2 Min" and "1 Minute" becomes "1 Min".
        if (testTime.contains("Minutes")) {
            timeSet = testTime.replace("Minutes", "Min");
        } else {
            timeSet = testTime.replace("Minute", "Min");
        }
        txt_time.setText(timeSet);
        txt_level.setText(TTestResult.testLevel[TTestResult.position]);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the record by its record id, then starts the main screen and
                // closes this one, which shows the deleted record.
                String recordId = TTestResult.recordId[TTestResult.position];
                TTestResult.dataBase.RecordDeleted(recordId);
                startActivity(new Intent(TDetailRecord.this, TMain.class));
                finish();
            }
        });
        // The share text is built once, from what the views hold after UI and the lines above, and
        // each tap of share reuses it.
        String shareText = txt_name.getText().toString() + "\n Type Speed : " + speedTxt.getText().toString() + "\n Accuracy : " + accuracyTxt.getText().toString()
                + "\n Time Set : " + timeSet + "\n Mode of Typing : " + TTestResult.testLevel[TTestResult.position]
                + "\n Correct Word : " + rwords.getText().toString() + "\n Wrong Word : " + wwords.getText().toString();
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Test Typing Speed");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        });
    }

    /**
     * Binds the views and fills name, speed and accuracy from the selected record. The back icon
     * closes the screen directly when ads are off, otherwise it goes through adsDisplay.
     */
    public void UI() {
        back = findViewById(R.id.back);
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
        rwords = findViewById(R.id.rightcharacterTxt);
        wwords = findViewById(R.id.wrongcharacterTxt);
        txt_name = findViewById(R.id.name);
        txt_time = findViewById(R.id.time);
        txt_level = findViewById(R.id.level);
        speedTxt = findViewById(R.id.speedTxt);
        accuracyTxt = findViewById(R.id.accuracyTxt);
        originaltxt = findViewById(R.id.originaltxt);
        entertxt = findViewById(R.id.entertxt);
        share = findViewById(R.id.share);
        delete = findViewById(R.id.delete);
        txt_name.setText("" + TTestResult.name[TTestResult.position]);
        speedTxt.setText("" + TTestResult.speedCount[TTestResult.position]);
        accuracyTxt.setText("" + TTestResult.accuracy[TTestResult.position]);
    }

    @Override
    public void onBackPressed() {
        // Behaves like the back icon: closes at once without ads, otherwise goes through
        // adsDisplay.
        if (adsstatus) {
            finish();
        } else {
            adsDisplay();
        }
    }
}
