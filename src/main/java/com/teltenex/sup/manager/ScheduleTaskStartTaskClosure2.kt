package com.teltenex.sup.manager

import android.content.Context
import com.adsdk.core.setup.initAds
import com.teltenex.sup.data.remote.params.Shell
import app.net.api.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.get
import timber.log.Timber

// Starts the startup jobs and the periodic refresh of the global config and VPS data.
class ScheduleTaskStartTaskClosure2 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        coroutineScope {
            launch {
                FlagHolder.get<Context>().initAds(emptySet())
            }
            launch {
                VpsConfigManager.initVpnConfig()
            }
            launch {
                val ipInfo = ModuleHolder.get<ApiService>().fetchIpInfo(Shell.ipParams())
                GlobalConfigManager.locale = ipInfo.country_short
                GlobalConfigManager.host = ipInfo.ip
            }
            launch {
                GlobalConfigManager.getGlobalConfigFromCache()
                while (isActive) {
                    GlobalConfigManager.getGlobalConfigFromNet()
                    // Interval is given in minutes
                    delay((GlobalConfigManager.configPullInterval * 60000).toLong())
                    Timber.d("Update global config regularly- ${GlobalConfigManager.configPullInterval}")
                }
            }
            launch {
                VpsConfigManager.getVpsFromLocal()
                while (isActive) {
                    if (!VpsConfigManager.isFetching) {
                        VpsConfigManager.getVpsConfigFromNet()
                    }
                    delay(30 * 60 * 1000L)
                    Timber.d("Update vps data regularly- 0.5 hour")
                }
            }
        }
    }
}
