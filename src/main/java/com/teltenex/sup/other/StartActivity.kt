/*
 * Runs the splash screen. On first start it hands over to PrivacyActivity. Otherwise it enables
 * four ad slots, listens on EventBus for string messages that mark ads ready, and plays a Lottie
 * animation. showAd opens HomeActivity (unless goto_previous is set), finishes, and shows the
 * start ad. It is reached either after a fixed delay when ads are missing, or once onEvent has
 * seen readiness from both slot pairs.
 */
package com.teltenex.sup.other

import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.lifecycleScope
import app.ad.GlobalConfig
import app.binding.StartBinding
import com.teltenex.sup.home.HomeActivity
import app.ui.listeners.LottieAnimatorListener
import app.ui.listeners.StartAnimatorListener
import com.teltenex.sup.manager.ad.AdManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.get
import com.teltenex.sup.base.BaseActivity

class StartActivity : BaseActivity<StartBinding>() {
    /**
     * When the extra is true, showAd only finishes, returning to the screen below instead of
     * opening HomeActivity.
     */
    val gotoPrevious by lazy { intent.getBooleanExtra("goto_previous", false) }

    override fun setupContent() {
        // first_start defaults to true, so a fresh install always passes through PrivacyActivity
        // first.
        if (get<SharedPreferences>().getBoolean("first_start", true)) {
            startActivity(Intent(this, PrivacyActivity::class.java))
            finish()
        } else {
            // Registered here and unregistered in onDestroy; onEvent only receives messages while
            // registered.
            EventBus.getDefault().register(this)
            AdManager.setEnabled("start", true)
            AdManager.setEnabled("connect", true)
            AdManager.setEnabled("report", true)
            AdManager.setEnabled("home", true)
            lifecycleScope.launch {
                // Missing ads: play a short segment, wait the configured time, then go on
                if (AdManager.ads["start"] == null && AdManager.ads["connect"] == null || AdManager.ads["home"] == null && AdManager.ads["report"] == null) {
                    with(binding.startAnimator) {
                        setMinAndMaxFrame(0, 250)
                        loop(false)
                        addAnimatorUpdateListener(LottieAnimatorListener(this))
                        playAnimation()
                    }
                    // startPageDuration counts seconds, so a value of 3 waits 3000 ms.
                    delay(GlobalConfig.startPageDuration * 1000L)
                    showAd()
                } else {
                    with(binding.startAnimator) {
                        addAnimatorUpdateListener(StartAnimatorListener(this@StartActivity))
                        playAnimation()
                    }
                }
            }
        }
    }

    /**
     * Checked at the top of showAd, and set to true only after AdManager.showAd has returned
     * inside it.
     */
    var adShown = false
    var isStartAdReady = false
    var isReportAdReady = false

    fun showAd() {
        if (adShown) return
        lifecycleScope.launch {
            launch {
                if (!gotoPrevious) {
                    startActivity(Intent(this@StartActivity, HomeActivity::class.java))
                }
                finish()
            }
            launch {
                AdManager.showAd("start", this@StartActivity)
                adShown = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(message: String) {
        // Pairs the slots: start or connect sets one flag, home or report sets the other, and any
        // other string changes nothing.
        when (message) {
            "start" -> isStartAdReady = true
            "connect" -> isStartAdReady = true
            "home" -> isReportAdReady = true
            "report" -> isReportAdReady = true
        }
        // Both flags must be set, so showAd needs at least one message from each pair.
        if (isStartAdReady && isReportAdReady) showAd()
    }
}
