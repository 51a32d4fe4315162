package com.teltenex.sup.home

import android.content.Context
import android.os.Build
import app.ad.GlobalConfig
import app.shell.DeviceInfo
import app.vpn.VpnStatusManager
import i.f.e.i
import i.f.e.k
import i.f.e.p
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.get

/**
 * 上传连接状态
 */
class HomeViewModelUploadConnectStatusClosure2(val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val listener = VpnStatusManager.trafficListeners
        val currServer = viewModel.server.d()

        val reportData = p()
        val currentServer = p()
        val portsInfo = k()

        reportData.h("country", DeviceInfo.getCountry())
        reportData.g("ver", DeviceInfo.getVersionCode())
        reportData.h("plmn", DeviceInfo.getPlmn())
        reportData.g("sdk", Build.VERSION.SDK_INT)
        reportData.h("simCountryIos", DeviceInfo.getSimCountryIso())
        reportData.h("lang", DeviceInfo.getLanguage())
        reportData.h("aid", DeviceInfo.getAid())
        reportData.h("pkg", DeviceInfo.get<Context>().packageName)
        reportData.h("ip", GlobalConfig.host)

        //当前服务器
        currentServer.g("auto", 0)
        val serverPingTime = currServer?.ping ?: 1000
        currentServer.g("pingTime", serverPingTime)
        currentServer.h("serverIp", currServer?.host ?: "")
        currentServer.h("serverCountry", currServer?.country ?: "")
        currentServer.h("serverAlias", currServer?.alisa_name ?: "")

        if (listener != null) {
            for (listener in listener) {
                val tempInfo = p()
                tempInfo.h("port", listener.port)
                tempInfo.g("status", if (listener.failed) 0 else 1)
                tempInfo.g("times", listener.times)
                tempInfo.g("type", listener.type)
                portsInfo.f.add(tempInfo)
            }
        }
        currentServer.a.put("portsInfo", portsInfo)
        reportData.a.put("currentServer", currentServer)

        val reportJson = viewModel.get<i>().f(reportData)
        scope.launch(block = HomeViewModelUploadConnectStatusClosure2x1(viewModel, reportData))
        scope.launch(block = HomeViewModelUploadConnectStatusClosure2x2(viewModel, reportJson))
    }
}
