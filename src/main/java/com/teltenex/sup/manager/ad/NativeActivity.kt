/*
 * Full-screen native ad. It takes the place's cached ad, binds it and starts the next load for
 * that place; the close button finishes the activity.
 */
package com.teltenex.sup.manager.ad

import app.ad.support.FinishClickListener
import app.binding.AdviewFullscreenBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.teltenex.sup.base.BaseActivity

/**
 * 全屏原生广告: shows the native ad cached for the place given in the intent
 */
class NativeActivity : BaseActivity<AdviewFullscreenBinding>() {

    override fun initViews() {
        binding.ivAdClose.setOnClickListener(FinishClickListener(this))
        val place = intent.getStringExtra("place") ?: ""
        // Taking the ad out means it cannot be shown twice. A missing extra, an empty slot or an
        // interstitial closes the activity at once.
        val ad = AdManager.ads.remove(place)?.ad as? NativeAd
        if (ad == null) {
            finish()
            return
        }
        AdManager.bindNativeAd(binding.rootView, ad)
        AdManager.loadAd(place, true)
    }

    companion object {
        /**
         * The request code that AdManager.showAd uses to start this activity.
         */
        const val code = 1001
    }
}
