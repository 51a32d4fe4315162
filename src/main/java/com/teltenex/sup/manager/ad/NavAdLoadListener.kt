/*
 * Listens to a native ad request for one placement. Failures advance the same per-placement source
 * index in AdManager that the interstitial listener uses, then retry through AdManager.loadAd.
 * Clicks update a daily click counter kept in SharedPreferences, which is fetched through
 * DateUtils.instance. Successful loads are not overridden here.
 */
package com.teltenex.sup.manager.ad

import android.content.SharedPreferences
import app.ad.support.DateUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import org.koin.core.component.get
import timber.log.Timber

/**
 * 导航广告加载回调
 */
class NavAdLoadListener(private val place: String) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        Timber.d("loadNavAd fail --- code=" + error.code + ", message=" + error.message)
        when (place) {
            "report" -> {
                // This uses the same end-of-list guard as the interstitial listener, so there is
                // no retry once the index is on the last source.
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
        AdManager.loadAd(place, false)
    }

    override fun onAdClicked() {
        Timber.d("nav onAdClicked")
        // A stored time of 0 means no earlier click, so the count simply grows from its stored
        // value.
        val clickTime = DateUtils.instance.get<SharedPreferences>().getLong("click_last_time", 0)
        var clickTimes = DateUtils.instance.get<SharedPreferences>().getInt("click_times", 0)
        // A click on a new day restarts the count at 1. For example, 5 clicks yesterday and one
        // today stores 1, while a same-day click adds one.
        if (clickTime != 0L && !DateUtils.instance.isSameDay(
                clickTime,
                System.currentTimeMillis()
            )
        ) {
            clickTimes = 1
        } else {
            ++clickTimes
        }
        val editor = DateUtils.instance.get<SharedPreferences>().edit()
        // The timestamp is rewritten on every click, so the next click is compared against this
        // one.
        editor.putLong("click_last_time", System.currentTimeMillis())
        editor.putInt("click_times", clickTimes)
        // commit writes synchronously before returning.
        editor.commit()
    }
}
