// Stand-in for Google Mobile Ads (AdMob) nativead.NativeAd: the ad service is not rebuilt; the assets name the unit.
package com.google.android.gms.ads.nativead;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;

public final class NativeAd {
    private final String adUnitId;
    private final AdListener listener;

    public NativeAd(String adUnitId, AdListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public String getHeadline() {
        // Fixed; the SDK gives the served ad's headline.
        return "Ad";
    }

    public String getBody() {
        return adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public void performClick(Bundle clickData) {
        listener.onAdClicked();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
