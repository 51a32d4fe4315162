/*
 * Builds a device status report from a server list and sends it through the API's ping call; it
 * runs as a suspend function object taking a CoroutineScope.
 */
package com.teltenex.sup.manager

import app.shell.DeviceInfo
import app.net.api.ApiService
import com.teltenex.sup.net.model.Server
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get
import timber.log.Timber

class UploadPingTask(
    private val servers: List<Server>
) : suspend (CoroutineScope) -> Any? {

    // Returns the API response, or Unit when the upload fails
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return try {
            VpsConfigManager.get<ApiService>().ping(DeviceInfo.buildServerStatus(servers))
        } catch (e: Exception) {
            // Errors are logged with their stack trace instead of being rethrown to the caller.
            Timber.e(e)
            Unit
        }
    }
}
