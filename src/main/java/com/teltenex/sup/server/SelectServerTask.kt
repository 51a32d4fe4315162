/*
 * Marks the server at position as the only selected entry, republishes the list, and finishes the
 * activity with that server as result 1000.
 */
package com.teltenex.sup.server

import android.content.Intent
import com.teltenex.sup.manager.VpsConfigManager
import kotlinx.coroutines.CoroutineScope

class SelectServerTask(
        private val position: Int,
        private val activity: ServerActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val servers = VpsConfigManager.servers.value
        servers?.forEachIndexed { index, serverData ->
            serverData.selected = index == position
        }
        // When the list is null, nothing is posted and the activity stays open.
        servers?.let {
            VpsConfigManager.servers.postValue(it)
            activity.setResult(1000, Intent().putExtra("selected_server", it[position]))
            activity.finish()
        }
    }
}
