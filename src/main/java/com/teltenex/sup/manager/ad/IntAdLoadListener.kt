package com.teltenex.sup.manager.ad

import com.teltenex.sup.net.model.AdSource
import i.f.b.d.a.j_2
import i.f.b.d.a.u.b
import o.a.a.c
import q.a.a

/**
 * 插屏广告加载回调
 */
class IntAdLoadListener(
    private val place: String,
    private val source: AdSource
) : b() {

    override fun a(error: j_2) {
        a.d.a("loadIntAd fail --- code=" + error.a + ", message=" + error.b)
        when (place) {
            "report" -> {
                if (AdManager.reportIndex >= AdManager.reportSources.size - 1) return
                AdManager.reportIndex++
            }
            "home" -> {
                if (AdManager.homeIndex >= AdManager.homeSources.size - 1) return
                AdManager.homeIndex++
            }
            "start" -> {
                if (AdManager.startIndex >= AdManager.startSources.size - 1) return
                AdManager.startIndex++
            }
            "connect" -> {
                if (AdManager.connectIndex >= AdManager.connectSources.size - 1) return
                AdManager.connectIndex++
            }
            else -> return
        }
        AdManager.loadAd(place, false)
    }

    override fun b(ad: i.f.b.d.a.u.a) {
        a.d.a("loadIntAd success --- place=" + place + ", id=" + source.placeId)
        val cache = AdManager.cachedAds
        cache[place] = AdManager.CachedAd(
            ad, "int", source.placeId, source.weight, source.closeSize,
            System.currentTimeMillis()
        )
        c.b().f(place)
    }
}
