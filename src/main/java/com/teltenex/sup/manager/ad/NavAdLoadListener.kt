package com.teltenex.sup.manager.ad

import app.ad.support.DateUtils
import i.f.b.d.a.b
import i.f.b.d.a.j_2
import q.a.a

/**
 * 导航广告加载回调
 */
class NavAdLoadListener(private val place: String) : b() {

    override fun c(error: j_2) {
        a.d.a("loadNavAd fail --- code=" + error.a + ", message=" + error.b)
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

    override fun v() {
        a.d.a("nav onAdClicked")
        val clickTime = DateUtils.get().getLong("click_last_time", 0)
        var clickTimes = DateUtils.get().getInt("click_times", 0)
        if (clickTime != (0).toLong() && !DateUtils.isSameDay(
                clickTime,
                System.currentTimeMillis()
            )
        ) {
            clickTimes = 1
        } else {
            ++clickTimes
        }
        val editor = DateUtils.get().edit()
        editor.putLong("click_last_time", System.currentTimeMillis())
        editor.putInt("click_times", clickTimes)
        editor.commit()
    }
}
