// Stand-in for Google Mobile Ads (AdMob), which is not served here: no ad is ever served.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
