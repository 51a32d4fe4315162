package com.teltenex.sup.manager

import android.content.Context
import android.os.Bundle
import androidx.annotation.WorkerThread
import app.common.core.AppScope
import app.ad.ErrorReportHandler
import app.common.core.data.store.RequestParams
import app.net.api.ApiService
import com.google.firebase.analytics.FirebaseAnalytics
import com.teltenex.sup.net.model.Server
import com.teltenex.sup.net.model.VpsResponse
import h.q.r
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import q.a.a.d

object VpsConfigManager : KoinComponent {
    var servers = r<List<Server>>()
    var server = r<Server>()
    var rawConfig = ""
    var version = 1

    private var isFetching = false

    // Applies the config in the app scope; the launched block does the actual work.
    internal fun parseVpsConfig(
        vpsResponse: VpsResponse,
        fromNet: Boolean = false,
        noRemote: Boolean = false,
        fromCache: Boolean = false
    ) {
        AppScope.scope.launch(
            ErrorReportHandler(CoroutineExceptionHandler),
            block = VpsConfigManagerParseVpsConfigClosure2(vpsResponse, fromNet)
        )
    }

    @WorkerThread
    private suspend fun saveVpsConfig(vpsResponse: VpsResponse) {
        withContext(Dispatchers.IO, VpsConfigManagerSaveVpsConfigClosure2(vpsResponse))
    }

    @WorkerThread
    suspend fun getVpsConfigFromNet() {

        withContext(Dispatchers.IO) {
            try {
                val baseBean = get<ApiService>().fetchVpsList(RequestParams.buildVpsRequest())
                if (baseBean.status == 200 && !baseBean.servers.isNullOrEmpty()) {
                    parseVpsConfig(baseBean, true)
                    saveVpsConfig(baseBean)
                    d.a("Vps data from net")
                    FirebaseAnalytics.getInstance(get<Context>()).logEvent("VpsCfg", Bundle().apply {
                        putString("status", "success")
                    })
                } else {
                    d.b("net error,use local vps")
                    FirebaseAnalytics.getInstance(get<Context>()).logEvent("VpsCfg", Bundle().apply {
                        putString("status", "data error, status!=200 or servers empty ")
                    })
                }
            } catch (e: Exception) {
                d.b("net error,use local vps")
                FirebaseAnalytics.getInstance(get<Context>()).logEvent("VpsCfg", Bundle().apply {
                    putString("status", e.message.toString())
                })
            }

        }

    }
}
