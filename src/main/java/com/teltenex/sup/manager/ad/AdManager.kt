/*
 * For each ad place, it keeps the sources, a switch, the index of the source last picked and at
 * most one loaded ad in ads. loadAd picks the first usable source from that index and starts a
 * Google Mobile Ads interstitial or native load, and the load listeners fill ads. showAd hands out
 * the cached ad and starts the next load. A place loads only after setEnabled turns it on while
 * its switch is also on.
 */
package com.teltenex.sup.manager.ad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import app.ad.GlobalConfig
import app.ad.support.AdSourceEntry
import app.ad.support.DateUtils
import app.binding.AdviewFullscreenBinding
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.teltenex.sup.R
import com.teltenex.sup.net.model.AdSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 广告管理: per place (start, home, connect, report) the sources sorted by weight, the loaded ads and their switches
 */
object AdManager : KoinComponent {

    /**
     * One loaded ad, together with data from the source it came from, kept per place.
     */
    data class CachedAd(
        val ad: Any, val type: String, val placeId: String, val weight: Int, val closeSize: Int, val time: Long
    )

    @JvmField var startAdSwitch = true
    @JvmField var homeAdSwitch = true
    @JvmField var connectAdSwitch = true
    @JvmField var reportAdSwitch = true

    // filled by GlobalConfig on another thread
    @JvmField val startAdSources: MutableList<AdSource> = CopyOnWriteArrayList()
    @JvmField val homeAdSources: MutableList<AdSource> = CopyOnWriteArrayList()
    @JvmField val connectAdSources: MutableList<AdSource> = CopyOnWriteArrayList()
    @JvmField val reportAdSources: MutableList<AdSource> = CopyOnWriteArrayList()

    @JvmField var startIndex = 0
    @JvmField var homeIndex = 0
    @JvmField var connectIndex = 0
    @JvmField var reportIndex = 0

    /**
     * Keyed by place name; while an entry is present, no further load starts for that place.
     */
    @JvmField val ads = mutableMapOf<String, CachedAd>()

    private val enabledPlaces = mutableMapOf<String, Boolean>()

    @JvmStatic
    fun setEnabled(place: String, enabled: Boolean) {
        enabledPlaces[place] = enabled
        // Turning a place on starts its first load at once; turning it off only blocks later loads
        // and shows.
        if (enabled) loadAd(place, true)
    }

    @JvmStatic
    fun loadAd(place: String, first: Boolean) {
        // Places that are off, and places with an ad already waiting, are left alone.
        if (!isOn(place) || ads[place] != null) return
        // A copy, so the indices stay valid even if the shared list is refilled meanwhile.
        val sources = sourcesOf(place).toList()
        val index = ((if (first) 0 else indexOf(place)) until sources.size)
            .firstOrNull { sources[it].type == "int" || !navLimitReached() } ?: return
        when (place) {
            "start" -> startIndex = index
            "home" -> homeIndex = index
            "connect" -> connectIndex = index
            else -> reportIndex = index
        }
        val source = sources[index]
        val request = AdRequest.Builder().build()
        if (source.type == "int") {
            InterstitialAd.load(get<Context>(), source.placeId, request, IntAdLoadListener(place, source))
        } else {
            AdLoader.Builder(get<Context>(), source.placeId)
                .forNativeAd(AdSourceEntry(place, source))
                .withAdListener(NavAdLoadListener(place))
                .build()
                .loadAd(request)
        }
    }

    /** Shows the place's ad; for home/report a native ad comes back as the view to put inline. */
    @JvmStatic
    fun showAd(place: String, activity: Activity): View? {
        if (!isOn(place)) return null
        val cached = ads[place]
        if (cached == null) {
            loadAd(place, true)
            return null
        }
        val ad = cached.ad
        // Past the limit, a cached native ad is kept but not shown.
        if (ad is NativeAd && navLimitReached()) return null
        if (ad is NativeAd && (place == "start" || place == "connect")) {
            // NativeActivity takes the ad out of the cache
            activity.startActivityForResult(
                Intent(activity, NativeActivity::class.java).putExtra("place", place), NativeActivity.code
            )
            return null
        }
        // Removed before loadAd, because loadAd returns early while an ad is cached.
        ads.remove(place)
        loadAd(place, true)
        if (ad is InterstitialAd) {
            ad.show(activity)
            return null
        }
        val binding = AdviewFullscreenBinding.inflate(activity.layoutInflater)
        // Inline views get no close button.
        binding.ivAdClose.visibility = View.GONE
        bindNativeAd(binding.rootView, ad as NativeAd)
        return binding.root
    }

    internal fun bindNativeAd(view: NativeAdView, ad: NativeAd) {
        // Asset views missing from the layout are skipped, and setNativeAd is called only after
        // the views are registered.
        view.findViewById<TextView>(R.id.ad_headline)?.let { it.text = ad.headline; view.setHeadlineView(it) }
        view.findViewById<TextView>(R.id.ad_body)?.let { it.text = ad.body; view.setBodyView(it) }
        view.findViewById<TextView>(R.id.ad_call_to_action)?.let { it.text = ad.callToAction; view.setCallToActionView(it) }
        view.setNativeAd(ad)
    }

    /**
     * Unknown places are never on, so the else branches below are only reached for report.
     */
    private fun isOn(place: String) = enabledPlaces[place] == true && when (place) {
        "start" -> startAdSwitch
        "home" -> homeAdSwitch
        "connect" -> connectAdSwitch
        "report" -> reportAdSwitch
        else -> false
    }

    private fun sourcesOf(place: String): List<AdSource> = when (place) {
        "start" -> startAdSources
        "home" -> homeAdSources
        "connect" -> connectAdSources
        else -> reportAdSources
    }

    private fun indexOf(place: String) = when (place) {
        "start" -> startIndex
        "home" -> homeIndex
        "connect" -> connectIndex
        else -> reportIndex
    }

    // native ads stop for the day once their clicks reach navAdClickLimit (counted by NavAdLoadListener)
    private fun navLimitReached(): Boolean {
        val prefs = DateUtils.instance.get<SharedPreferences>()
        val clickTime = prefs.getLong("click_last_time", 0)
        // A zero time means no click was recorded. Example: with limit 2, two clicks today give
        // true, but the same count from yesterday gives false.
        return clickTime != 0L && DateUtils.instance.isSameDay(clickTime, System.currentTimeMillis()) &&
            prefs.getInt("click_times", 0) >= GlobalConfig.navAdClickLimit
    }
}
