/*
 * Fetches the global config using the device info, and applies and caches it when the status is
 * 200. It reports the outcome as a Firebase "GlobleCfg" event whose status is "success",
 * "status!=200" or the exception message.
 */
package com.teltenex.sup.manager

import android.content.Context
import android.os.Bundle
import app.ad.GlobalConfig
import app.net.api.ApiService
import app.shell.DeviceInfo
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import timber.log.Timber

/**
 * 从网络获取
 */
class GlobalConfigFromNetTask : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = GlobalConfig.instance.get<ApiService>().fetchGlobalConfig(DeviceInfo.buildDeviceInfo())
            val code = if (result.status != 200) {
                "status!=200"
            } else {
                // The response is applied in memory before the save, so the new values take effect
                // even when the save fails.
                GlobalConfig.applyResponse(GlobalConfig.instance, result)
                withContext(Dispatchers.IO) {
                    saveGlobalConfig(result)
                }
                Timber.d("Global config from net")
                "success"
            }
            val analytics = FirebaseAnalytics.getInstance(GlobalConfig.instance.get<Context>())
            val bundle = Bundle().apply { putString("status", code) }
            analytics.logEvent("GlobleCfg", bundle)
        } catch (e: Exception) {
            val analytics = FirebaseAnalytics.getInstance(GlobalConfig.instance.get<Context>())
            val bundle = Bundle().apply { putString("status", e.message.toString()) }
            analytics.logEvent("GlobleCfg", bundle)
            Timber.e(e)
        }
    }
}
