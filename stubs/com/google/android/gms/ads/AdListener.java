// Stand-in for Google Mobile Ads (AdMob), which is not served here: no ad is ever served.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClosed() {
    }
}
