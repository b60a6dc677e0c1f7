/*
 * Shows the saved typing-test history as a list and opens a detail screen for a tapped entry.
 * onCreate binds the views through UI() and then calls DB(). DB() opens the database and has
 * processDBData copy every cursor row into static parallel arrays. It then gives name, testTime
 * and testLevel to the adapter, or shows the empty-history text when there are no rows. A tap
 * stores the row index in the static position and starts TDetailRecord. Separately, a stored
 * "status" flag either hides all ad views or loads an AdMob adaptive banner, with a Facebook
 * banner requested if AdMob fails.
 */
package com.ralroren.typingspeedmaster.screen.result;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.ralroren.typingspeedmaster.databinding.TResultAdapter;
import com.ralroren.typingspeedmaster.db.TDataBase;
import com.ralroren.typingspeedmaster.peref.SubscribePerrfrences;

import java.io.IOException;

public class TTestResult extends AppCompatActivity {
    private FrameLayout adContainerView;
    ListView list;
    TextView title,txt_nohistory;
    ImageView back;
    /**
     * Static, so it outlives this activity and is reachable through the class name; each DB() call
     * replaces it with a new instance.
     */
    public static TDataBase dataBase;
    /**
     * Assigned in processDBData and closed at its end; it stays null if Records() throws before
     * returning.
     */
    Cursor dbCursor = null;
    /**
     * Index of the last tapped list row, set just before TDetailRecord starts. The adapter
     * receives the arrays in cursor order, so this index selects the same record in every parallel
     * array.
     */
    public static int position;
    /**
     * Parallel arrays: index k in every array belongs to the same database row, filled in cursor
     * order by processDBData. All are replaced on each DB() call, so readers must not hold old
     * references.
     */
    public static String[] wrong, correct,speedCount,accuracy,name,recordId,startDate,originalText,enteredText,testTime,testLevel;
    /**
     * Write index used while copying rows; after the loop it equals the number of rows copied.
     */
    int row;
    TResultAdapter tResultAdapter;
    AdView adView;
    com.google.android.gms.ads.AdView admobBanner;
    LinearLayout banner_container;
    SubscribePerrfrences subscribePerrfrences;
    /**
     * Read from preferences in onCreate after UI() and DB() have run. When it is true no ad view
     * is created, so the lifecycle methods skip every ad call.
     */
    Boolean adsstatus = false;
    TextView adstxt;
    @Override
    public void onDestroy() {
        // Either banner may be null here: the Facebook view exists only after an AdMob load has
        // failed.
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
     * Converts the container width from pixels to density-independent pixels for an adaptive
     * banner. For example, a 1080 px wide container at density 2.75 gives (int) 392.7 = 392 dp.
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
        setContentView(R.layout.ttestresult);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.start));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.start));
        // UI() has to run before DB(), because DB() uses list and txt_nohistory, which UI() looks
        // up.
        UI();
        DB();

        adstxt = findViewById(R.id.adstxt);
        banner_container = findViewById(R.id.banner_container);
        adContainerView = findViewById(R.id.ad_view_container);
        // The preferences helper is initialised with this context before readbool; a missing
        // "status" value counts as false, so ads are shown.
        subscribePerrfrences.Companion.init(this);
        adsstatus = subscribePerrfrences.Companion.readbool("status", false);

        if (adsstatus) {
            adstxt.setVisibility(View.GONE);
            banner_container.setVisibility(View.GONE);
            adContainerView.setVisibility(View.GONE);

        } else {

            MobileAds.initialize(TTestResult.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            // The AdMob view is built in code and placed in the container before its size is
            // computed and the ad is requested.
            admobBanner = new com.google.android.gms.ads.AdView(TTestResult.this);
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
                    adView = new AdView(TTestResult.this, getResources().getString(R.string.facebookbanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                    // Add the ad view to your activity layout
                    banner_container.addView(adView);
                    com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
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

        list = findViewById(R.id.resultList);
        title = findViewById(R.id.title);
        txt_nohistory=findViewById(R.id.nohistory);
    }


    /**
     * Opens the database and fills the list. If processDBData failed before name was assigned,
     * name.length throws a NullPointerException; the catch below handles only IOException, so any
     * other exception is rethrown from onCreate.
     */
    public void DB() {

        dataBase = new TDataBase(TTestResult.this);
        try {
            dataBase.createDataBase();
            dataBase.openDataBase();
            // Row i records i in position, opens the detail screen and finishes this activity,
            // which removes the list from the back stack.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    position = i;
                    startActivity(new Intent(TTestResult.this, TDetailRecord.class));
                    finish();
                }
            });

            processDBData();

            // An empty table yields arrays of length 0, so the no-history text is shown instead of
            // the list.
            if (name.length != 0)

            {
                txt_nohistory.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);

                tResultAdapter = new TResultAdapter(TTestResult.this, name, testTime,testLevel);

                list.setAdapter(tResultAdapter);

            } else {
                txt_nohistory.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            try {
                throw e;
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * Copies each row from Records() into the arrays, using fixed column indices 0 to 10, so the
     * query's column order must match this mapping. Any exception is swallowed, which leaves
     * allocated slots null from the failing row onward. For example, a 3-row cursor gives eleven
     * arrays of length 3 and leaves row at 3.
     */
    public void processDBData() {
        try {

            dbCursor = dataBase.Records();
            // All eleven arrays are sized from the same count before any row is read, so every
            // index below the count is valid in each of them.
            recordId = new String[dbCursor.getCount()];
            correct=new String[dbCursor.getCount()];
            wrong=new String[dbCursor.getCount()];
            speedCount=new String[dbCursor.getCount()];
            accuracy=new String[dbCursor.getCount()];
            name=new String[dbCursor.getCount()];
            startDate=new String[dbCursor.getCount()];
            originalText=new String[dbCursor.getCount()];
            enteredText=new String[dbCursor.getCount()];
            testTime=new String[dbCursor.getCount()];
            testLevel=new String[dbCursor.getCount()];

            // With zero rows the loop is skipped and the arrays stay empty.
            if (dbCursor.getCount() > 0) {
                row = 0;
                if (dbCursor.moveToFirst()) {

                    do {

                         recordId[row]=dbCursor.getString(0);
                         correct[row]=dbCursor.getString(1);
                         wrong[row]=dbCursor.getString(2);
                         speedCount[row]=dbCursor.getString(3);
                         accuracy[row]=dbCursor.getString(4);
                         name[row]=dbCursor.getString(5);
                         startDate[row]=dbCursor.getString(6);
                        originalText[row]=dbCursor.getString(7);
                        enteredText[row]=dbCursor.getString(8);
                        testTime[row]=dbCursor.getString(9);
                        testLevel[row] = dbCursor.getString(10);

                        row = row + 1;

                    }
                    while (dbCursor.moveToNext());

                }
            }
        } catch (Exception e) {
            e.toString();
        }
        // Placed outside the try so the cursor is closed whether or not reading failed; the field
        // keeps pointing at the closed cursor.
        if (dbCursor != null) {
            dbCursor.close();
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
