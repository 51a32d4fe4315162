/*
 * Reads the VpsResponse cached under "vps_data" in the "vps" PrefsStore, and only when none is
 * found does it decrypt the bundled "vps" asset with CryptUtils and parse it with Gson. The result
 * then goes to VpsConfigManager.parseVpsConfig.
 */
package com.teltenex.sup.manager

import android.content.Context
import app.shell.PrefsStore
import com.crypt.CryptUtils
import com.google.gson.Gson
import com.teltenex.sup.net.model.VpsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import timber.log.Timber

// Loads the vps config from the cache, falling back to the encrypted bundled asset.
class VpsFromLocalTask : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val cacheRaw = withContext(Dispatchers.IO) {
            (PrefsStore.open(VpsConfigManager.get<Context>(), "vps").getAsObject("vps_data") as? VpsResponse)?.apply {
                VpsConfigManager.parseVpsConfig(this, fromCache = true)
                Timber.d("Vps data from cache")
            } ?: run {
                Timber.d("Vps data no cache")
                // This makes the block yield null, so cacheRaw is null only when no usable cache
                // exists.
                return@withContext null
            }
        }

        if (cacheRaw == null) {
            // This runs on the caller's dispatcher, and an exception from opening, decrypting or
            // parsing the asset reaches the caller, since nothing here catches it.
            val response = VpsConfigManager.get<Gson>().fromJson(
                String(CryptUtils.decryptData(VpsConfigManager.get<Context>().assets.open("vps").use { it.readBytes() })),
                VpsResponse::class.java
            )

            VpsConfigManager.parseVpsConfig(response, noRemote = true)
        } else {
            VpsConfigManager.parseVpsConfig(cacheRaw, fromCache = true)
        }
    }
}
