/*
 * Robolectric tests of AdManager. Ad loads run on the main looper, so each test calls idle before
 * checking results. One test feeds a full config and follows each place from load to show; the
 * other drives the daily native click limit. Statics and preferences are reset around each test so
 * indexes, cached ads and click counts do not carry over, and Koin is stopped afterwards.
 */
package com.teltenex.sup

import android.app.Activity
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ad.GlobalConfig
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.teltenex.sup.manager.ad.AdManager
import com.teltenex.sup.manager.ad.NativeActivity
import com.teltenex.sup.net.model.AdCfgs
import com.teltenex.sup.net.model.AdSource
import com.teltenex.sup.net.model.GlobalConfigResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Collects the places AdManager announces on EventBus when an ad is loaded (the splash waits for them)
class LoadedPlaces {
    val places = mutableListOf<String>()
    /**
     * The subscriber is registered only while the ads load.
     */
    @Subscribe fun onLoaded(place: String) { places += place }
}

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Looked up through Koin on each access.
     */
    private val prefs get() = GlobalContext.get().get<SharedPreferences>()
    /**
     * Runs the tasks queued on the main looper, such as ad callbacks.
     */
    private val idle = { shadowOf(Looper.getMainLooper()).idle() }
    /**
     * One plain activity per test, built on first use.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        resetStatics()
        // commit rather than apply, so the old click counts are gone before the test starts.
        prefs.edit().clear().commit()
    }

    @After
    fun tearDown() {
        resetStatics()
        TestRig.stopKoin()
    }

    /**
     * A turned-on config for one place with the given sources.
     */
    private fun cfg(place: String, vararg sources: AdSource) = AdCfgs(true, sources.toList(), place)

    // J15: the config's sources load high→low by weight, a no-fill falls back to the next; start opens a native ad in
    // NativeActivity, connect shows its interstitial, home returns the inline native view; each load is announced
    @Test
    fun placesLoadByWeightFallBackAndShow() {
        // Start gets three sources weighted 10, 90 and 50 (two interstitial, one native); the
        // other places get one source each.
        GlobalConfig.applyResponse(GlobalConfig.instance, GlobalConfigResponse(200, null, null, null, null, null, null, null,
            listOf(cfg("start", AdSource(0, "s-low", 10, "int"), AdSource(0, "", 90, "int"), AdSource(0, "s-nav", 50, "nav")),
                cfg("connect", AdSource(0, "c-int", 5, "int")), cfg("home", AdSource(0, "h-nav", 5, "nav")),
                cfg("report", AdSource(0, "r-nav", 5, "nav"))), null, true, true, null))
        val loaded = LoadedPlaces()
        EventBus.getDefault().register(loaded)
        try {
            listOf("start", "connect", "home", "report").forEach { AdManager.setEnabled(it, true) }
            idle()
        } finally {
            EventBus.getDefault().unregister(loaded)
        }
        assertEquals(setOf("start", "connect", "home", "report"), loaded.places.toSet())
        // The test expects start to hold the 50-weight native source, not the 90 or 10 one.
        assertEquals("s-nav", AdManager.ads["start"]!!.placeId)

        // A native ad for start returns null and opens NativeActivity instead.
        assertNull(AdManager.showAd("start", activity))
        val intent = shadowOf(activity).nextStartedActivity
        val native = Robolectric.buildActivity(NativeActivity::class.java, intent).setup().get()
        // The test reads the source id back as the ad's body text.
        assertEquals("s-nav", native.findViewById<TextView>(R.id.ad_body)!!.text)

        val interstitial = AdManager.ads["connect"]!!.ad
        assertTrue(interstitial is InterstitialAd)
        assertNull(AdManager.showAd("connect", activity))
        idle()
        // Showing the interstitial removed it and loaded another, so a different object is now
        // cached.
        assertNotSame(interstitial, AdManager.ads["connect"]!!.ad)

        val home = AdManager.showAd("home", activity) as NativeAdView
        assertEquals("h-nav", home.findViewById<TextView>(R.id.ad_body)!!.text)
    }

    // Clicks on native ads up to navAdClickLimit stop native ads for the day (interstitials still load); a new day
    // starts the count again
    @Test
    fun nativeClickLimitStopsNativeAdsForTheDay() {
        // Two clicks reach the limit.
        GlobalConfig.navAdClickLimit = 2
        AdManager.homeAdSources.add(AdSource(0, "h-nav", 5, "nav"))
        AdManager.startAdSources.addAll(listOf(AdSource(0, "s-nav", 9, "nav"), AdSource(0, "s-int", 5, "int")))
        AdManager.setEnabled("home", true)
        idle()
        val click = (AdManager.showAd("home", activity) as NativeAdView).findViewById<View>(R.id.ad_call_to_action)!!
        click.performClick()
        click.performClick()
        idle()
        // The home ad reloaded at the first show, before any click was counted.
        assertNotNull(AdManager.ads["home"])
        // Now over the limit, the cached native ad is held back.
        assertNull(AdManager.showAd("home", activity))
        AdManager.ads.clear()
        AdManager.setEnabled("start", true)
        AdManager.loadAd("home", true)
        idle()
        assertEquals(null, AdManager.ads["home"])
        // Start skips its native source and takes the interstitial one, while home, which has only
        // a native source, loads nothing.
        assertEquals("s-int", AdManager.ads["start"]!!.placeId)

        // Two days back is not the same day, so the limit no longer applies.
        prefs.edit().putLong("click_last_time", System.currentTimeMillis() - 2 * 86_400_000L).commit()
        AdManager.loadAd("home", true)
        idle()
        (AdManager.showAd("home", activity) as NativeAdView).findViewById<View>(R.id.ad_call_to_action)!!.performClick()
        // The count starts again at one instead of adding to the earlier two.
        assertEquals(1, prefs.getInt("click_times", 0))
    }
}
