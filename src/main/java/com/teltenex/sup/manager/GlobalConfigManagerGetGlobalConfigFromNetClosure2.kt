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
import q.a.a.d

/**
 * 从网络获取
 */
class GlobalConfigManagerGetGlobalConfigFromNetClosure2 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = GlobalConfig.get<ApiService>().fetchGlobalConfig(DeviceInfo.getRequestParams())
            val code = if (result.status != 200) {
                "status!=200"
            } else {
                GlobalConfig.applyResponse(result)
                withContext(Dispatchers.IO) {
                    saveGlobalConfig(result)
                }
                d.a("Global config from net")
                "success"
            }
            val mFirebase = FirebaseAnalytics.getInstance(GlobalConfig.get<Context>())
            val bundle = Bundle().apply { putString("status", code) }
            mFirebase.logEvent("GlobleCfg", bundle)
        } catch (e: Exception) {
            val mFirebase = FirebaseAnalytics.getInstance(GlobalConfig.get<Context>())
            val bundle = Bundle().apply { putString("status", e.message.toString()) }
            mFirebase.logEvent("GlobleCfg", bundle)
            d.c(e)
        }
    }
}
