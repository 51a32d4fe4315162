/*
 * Shows the connection result screen: the server passed in the intent (flag, country, city), live
 * download and upload totals, a rating prompt and an ad. setupContent builds the view, registers
 * the activity in VpnStatusManager's shared byte-count listener list and fills the counters at
 * once from the current totals. Later updates arrive through onByteCountChange until onDestroy
 * removes the activity from that list. onStart places the report ad, and back press may show the
 * start ad before finishing.
 */
package com.teltenex.sup.other

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.module.vpncore.base.VPN
import com.teltenex.sup.R
import app.ad.FlagHolder
import app.ad.GlobalConfig
import app.binding.ResultBinding
import app.ui.listeners.ResultCloseListener
import app.ui.listeners.ResultRatingListener
import com.teltenex.sup.manager.VpsConfigManager
import com.teltenex.sup.manager.ad.AdManager
import com.teltenex.sup.net.model.Server
import com.tools.base.ext.CoroutineHelper
import app.vpn.VpnStatusManager
import app.vpn.traffic.TrafficMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.component.get
import com.teltenex.sup.base.BaseActivity

class ResultActivity : BaseActivity<ResultBinding>(), VPN.ByteCountListener {
    /**
     * Formats a byte total through TrafficMonitor.formatTraffic with this activity's resources,
     * passing false through unchanged.
     */
    private fun Long.toVolumeText(): String =
        TrafficMonitor.formatTraffic(this, false, resources)

    override fun onByteCountChange(inBytes: Long, outBytes: Long, diffIn: Long, diffOut: Long) {
        // Views are only touched inside a Main-dispatcher coroutine on lifecycleScope, which is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            if (VpsConfigManager.isConnected) {
                binding.tvDownload.text = inBytes.toVolumeText()
                binding.tvUpload.text = outBytes.toVolumeText()
            } else {
                // When not connected, both fields show the fixed text "0KB" whatever counts were
                // passed in.
                binding.tvDownload.text = "0KB"
                binding.tvUpload.text = "0KB"
            }
        }
    }

    override fun onBackPressed() {
        // The start ad is shown only when extraAdSwitch is on; finish runs in both cases, without
        // calling super.onBackPressed.
        if (GlobalConfig.extraAdSwitch) {
            AdManager.showAd("start", this)
        }
        finish()
    }

    override fun onStart() {
        super.onStart()
        // When showAd returns a view, it replaces the current content of adView, so repeated
        // onStart calls do not stack ad views.
        AdManager.showAd("report", this)?.let {
            binding.adView.removeAllViews()
            binding.adView.addView(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in setupContent so later counts no longer reach this
        // destroyed activity.
        VpnStatusManager.byteCountListeners.remove(this)
    }

    override fun setupContent() {
        // Copies the constraints from layout_ad_above onto dynamicLayout, which moves the ad into
        // the alternative arrangement.
        if (GlobalConfig.reportNavAbove) {
            ConstraintSet().apply {
                clone(this@ResultActivity, R.layout.layout_ad_above)
                applyTo(binding.dynamicLayout)
            }
        }
        // A missing extra or one of another type gives null, so no flag loads and both text fields
        // become empty.
        val server = intent.getSerializableExtra("connect_server") as? Server
        server?.country?.let { country ->
            Glide.with(binding.ivFlag).load(CoroutineHelper.countryFlagUri(country))
                .transition(DrawableTransitionOptions.withCrossFade()).transform(CenterCrop()).into(binding.ivFlag)
        }
        binding.tvCountry.text = server?.country_name ?: ""
        binding.tvCity.text = server?.city ?: ""

        binding.ivResult.visibility = if (VpsConfigManager.isConnected) View.VISIBLE else View.GONE

        binding.ivReturn.setOnClickListener(ResultCloseListener(this))
        // first_show_rate defaults to true, so the rating block stays visible until that
        // preference is stored as false.
        binding.rateLayout.visibility =
            if (get<SharedPreferences>().getBoolean("first_show_rate", true)) View.VISIBLE else View.GONE

        binding.ratingBar.ratingListener = ResultRatingListener(this)
        VpnStatusManager.byteCountListeners.add(this)
        // Seeds the counters with the current totals instead of waiting for the next listener
        // callback.
        onByteCountChange(
            VpnStatusManager.rxBytesTotal,
            VpnStatusManager.txBytesTotal,
            VpnStatusManager.rxSpeedBase,
            VpnStatusManager.txSpeedBase,
        )

        // Add this app and Google Play to the saved app list, only once
        if (FlagHolder.enabled && GlobalConfig.proxyBlackApp) {
            with(FlagHolder.instance) {
                val apps = CoroutineHelper.getAppList(get<Context>())
                apps.add(get<Context>().packageName)
                apps.add("com.google.android.gms")
                apps.add("com.android.vending")
                CoroutineHelper.saveAppList(get<Context>(), apps)
                for (app in apps) {
                    Log.i("TTT", "setBlackAppsManager: $app")
                }
                // Clearing the flag keeps this block from running again while FlagHolder.enabled
                // stays false.
                FlagHolder.enabled = false
            }
        }
    }

}
