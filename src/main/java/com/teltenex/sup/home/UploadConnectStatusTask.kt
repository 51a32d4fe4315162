/*
 * Builds a JSON report of device details, the selected server and per-port connection results from
 * VpnStatusManager, then hands it off to two child tasks in the caller's scope. reportData holds
 * the device fields plus a nested currentServer object, which in turn holds the portsInfo array.
 * The object goes to PostConnectStatusTask and its Gson string goes to LogConnectStatusTask.
 * Neither task is awaited, so invoke returns as soon as both are started.
 */
package com.teltenex.sup.home

import android.content.Context
import android.os.Build
import app.ad.GlobalConfig
import app.shell.DeviceInfo
import app.vpn.VpnStatusManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.core.component.get

/**
 * 上传连接状态
 */
class UploadConnectStatusTask(val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val connectionInfos = VpnStatusManager.connectionInfos
        val currServer = viewModel.server.value

        val reportData = JsonObject()
        val currentServer = JsonObject()
        val portsInfo = JsonArray()

        reportData.addProperty("country", DeviceInfo.getCountry())
        reportData.addProperty("ver", DeviceInfo.getVersionCode())
        reportData.addProperty("plmn", DeviceInfo.getPlmn())
        reportData.addProperty("sdk", Build.VERSION.SDK_INT)
        reportData.addProperty("simCountryIos", DeviceInfo.getSimCountry())
        reportData.addProperty("lang", DeviceInfo.getLanguage())
        reportData.addProperty("aid", DeviceInfo.getAndroidId())
        reportData.addProperty("pkg", DeviceInfo.get<Context>().packageName)
        reportData.addProperty("ip", GlobalConfig.host)

        //当前服务器
        currentServer.addProperty("auto", 0)
        // With no selected server, pingTime is 1000 and the server text fields are empty strings.
        val serverPingTime = currServer?.ping ?: 1000
        currentServer.addProperty("pingTime", serverPingTime)
        currentServer.addProperty("serverIp", currServer?.host ?: "")
        currentServer.addProperty("serverCountry", currServer?.country ?: "")
        currentServer.addProperty("serverAlias", currServer?.alisa_name ?: "")

        // A null list still yields an empty portsInfo array, so currentServer always carries that
        // key.
        if (connectionInfos != null) {
            for (info in connectionInfos) {
                val portInfo = JsonObject()
                portInfo.addProperty("port", info.port)
                // A failed entry reports status 0, and any other entry reports 1.
                portInfo.addProperty("status", if (info.failed) 0 else 1)
                portInfo.addProperty("times", info.times)
                portInfo.addProperty("type", info.type)
                portsInfo.add(portInfo)
            }
        }
        currentServer.add("portsInfo", portsInfo)
        reportData.add("currentServer", currentServer)

        // This is serialized before the post task starts, so the logged text is the report as
        // built here.
        val reportJson = viewModel.get<Gson>().toJson(reportData)
        scope.async(block = PostConnectStatusTask(viewModel, reportData))
        scope.launch(block = LogConnectStatusTask(viewModel, reportJson))
    }
}
