// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdListener: the ad service is not rebuilt.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }
}
