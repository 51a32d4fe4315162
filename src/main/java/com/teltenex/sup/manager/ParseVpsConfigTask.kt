/*
 * Runs as a suspend function over a scope, taking one parsed server list. A failed certificate
 * fetch propagates to the caller, and only lists that came from the network also start a ping
 * upload.
 */
package com.teltenex.sup.manager

import app.ad.GlobalConfig
import app.net.api.ApiService
import app.shell.DeviceInfo
import app.shell.PrefsStore
import com.teltenex.sup.net.model.VpsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.koin.core.component.get

// Publishes the servers, picks the selected one and refreshes the certificate when a newer one is listed
class ParseVpsConfigTask(
    private val vpsResponse: VpsResponse,
    private val fromNet: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val servers = vpsResponse.servers
        VpsConfigManager.servers.postValue(servers)
        // A selection already made is kept. Otherwise it picks the first server of the priority
        // country, compared ignoring case, or else the first server; an empty list selects
        // nothing. postValue delivers later on the main thread, so this check cannot see the list
        // posted just above.
        if (VpsConfigManager.server.value == null) {
            (servers.firstOrNull { it.country.equals(GlobalConfig.priorityCountry, true) } ?: servers.firstOrNull())
                ?.let { VpsConfigManager.server.postValue(it) }
        }
        val certVersion = vpsResponse.cert_ver
        val certUrl = vpsResponse.cert_url
        // Example: with stored version 3, a listed version 4 triggers a fetch, while a listed 3 or
        // a missing URL does not.
        if (certVersion != null && certUrl != null && certVersion > VpsConfigManager.version) {
            val cert = VpsConfigManager.get<ApiService>().fetchCertificate(certUrl, DeviceInfo.buildDeviceInfo())
            // Any other status leaves the stored certificate and version as they were.
            if (cert.status == 200) {
                VpsConfigManager.applyCertificate(cert, certVersion)
                PrefsStore.open(VpsConfigManager.get(), "vps").apply {
                    put("cert_data", cert)
                    put("cert_ver", certVersion)
                }
            }
        }
        if (fromNet) {
            // Started without waiting, so this task finishes before the upload does.
            scope.async(block = UploadPingTask(servers))
        }
    }
}
