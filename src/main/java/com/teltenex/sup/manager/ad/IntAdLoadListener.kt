/*
 * Handles the result of an interstitial ad request for one placement. On failure it moves that
 * placement's shared index in AdManager to the next configured source and asks AdManager to load
 * again. On success it stores the ad in AdManager's per-placement cache and posts the place string
 * on the default EventBus.
 */
package com.teltenex.sup.manager.ad

import com.teltenex.sup.net.model.AdSource
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * 插屏广告加载回调
 */
class IntAdLoadListener(
    private val place: String,
    private val source: AdSource
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        Timber.d("loadIntAd fail --- code=" + error.code + ", message=" + error.message)
        when (place) {
            "report" -> {
                // This stops at the last source. With 3 sources, a failure at index 2 returns
                // here, so no further load is requested.
                if (AdManager.reportIndex >= AdManager.reportAdSources.size - 1) return
                AdManager.reportIndex++
            }
            "home" -> {
                if (AdManager.homeIndex >= AdManager.homeAdSources.size - 1) return
                AdManager.homeIndex++
            }
            "start" -> {
                if (AdManager.startIndex >= AdManager.startAdSources.size - 1) return
                AdManager.startIndex++
            }
            "connect" -> {
                if (AdManager.connectIndex >= AdManager.connectAdSources.size - 1) return
                AdManager.connectIndex++
            }
            else -> return
        }
        // This is reached only after an index was advanced. Unknown places returned above, so they
        // never retry.
        AdManager.loadAd(place, false)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        Timber.d("loadIntAd success --- place=" + place + ", id=" + source.placeId)
        val cache = AdManager.ads
        // This replaces any earlier cached ad for this place and stamps it with the load time.
        cache[place] = AdManager.CachedAd(
            ad, "int", source.placeId, source.weight, source.closeSize,
            System.currentTimeMillis()
        )
        // Subscribers receive the place string itself as the event.
        EventBus.getDefault().post(place)
    }
}
