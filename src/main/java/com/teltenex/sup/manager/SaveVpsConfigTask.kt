/*
 * Saves a VpsResponse under the "vps_data" key of the "vps" preference store; it runs as a suspend
 * function object taking a CoroutineScope and logs the outcome.
 */
package com.teltenex.sup.manager

import android.content.Context
import app.shell.PrefsStore
import com.teltenex.sup.net.model.VpsResponse
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get
import timber.log.Timber

class SaveVpsConfigTask(
    private val data: VpsResponse
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The Context comes from a Koin lookup through VpsConfigManager, so it must be
            // registered before this task runs.
            val context = VpsConfigManager.get<Context>()
            PrefsStore.open(context, "vps").put("vps_data", data)
            Timber.d("Vps data saved successful")
        } catch (e: Exception) {
            // Any exception ends here, logged only at debug level, so callers get no signal that
            // saving failed.
            Timber.d("Vps data saved failed")
        }
    }
}
