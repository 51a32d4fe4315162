/*
 * Runs the app's startup work as five sibling coroutines under a supervisor scope, so one child
 * failing does not cancel the others. Ad setup, VPN config setup and an IP lookup each run once.
 * Two loops load local data first, then poll the network until cancelled, so invoke only returns
 * on cancellation.
 */
package com.teltenex.sup.manager

import android.content.Context
import com.adsdk.core.setup.initAds
import app.ad.FlagHolder
import app.ad.GlobalConfig
import app.ad.ModuleHolder
import app.shell.DeviceInfo
import app.net.api.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.get
import timber.log.Timber

// Starts the startup jobs and the periodic refresh of the global config and VPS data.
class ScheduleTask : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        supervisorScope {
            launch {
                FlagHolder.instance.get<Context>().initAds(emptySet())
            }
            launch {
                VpsConfigManager.initVpnConfig()
            }
            launch {
                // If this lookup throws, only this child ends and locale and host stay unset.
                val ipInfo = ModuleHolder.instance.get<ApiService>().fetchIpInfo(DeviceInfo.buildDeviceInfo())
                GlobalConfig.locale = ipInfo.country_short
                GlobalConfig.host = ipInfo.ip
            }
            launch {
                // The cached config is applied before the first network pull.
                GlobalConfigFromCacheTask().invoke(this)
                while (isActive) {
                    GlobalConfigFromNetTask().invoke(this)
                    // Interval is given in minutes
                    delay((GlobalConfig.configPullInterval * 60000).toLong())
                    Timber.d("Update global config regularly- ${GlobalConfig.configPullInterval}")
                }
            }
            launch {
                VpsConfigManager.getVpsFromLocal()
                while (isActive) {
                    // While connected, the network fetch is skipped and checked again 1,800,000 ms
                    // later.
                    if (!VpsConfigManager.isConnected) {
                        VpsConfigManager.getVpsConfigFromNet()
                    }
                    delay(30 * 60 * 1000L)
                    Timber.d("Update vps data regularly- 0.5 hour")
                }
            }
        }
    }
}
