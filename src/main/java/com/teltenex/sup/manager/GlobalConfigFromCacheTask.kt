/*
 * Loads a GlobalConfigResponse that saveGlobalConfig stored in the "global_config" store. On a
 * hit, it applies the response to GlobalConfig.instance before returning it.
 */
package com.teltenex.sup.manager

import android.content.Context
import app.ad.GlobalConfig
import app.shell.PrefsStore
import com.teltenex.sup.net.model.GlobalConfigResponse
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get
import timber.log.Timber

/**
 * 从缓存获取
 */
class GlobalConfigFromCacheTask : suspend (CoroutineScope) -> GlobalConfigResponse? {

    override suspend fun invoke(scope: CoroutineScope): GlobalConfigResponse? {
        val cache = PrefsStore.open(GlobalConfig.instance.get<Context>(), "global_config")
        // A missing entry, or one of another type, casts to null. The run block then returns null
        // from invoke, so nothing is applied.
        return (cache.getAsObject("global_config_data") as? GlobalConfigResponse ?: run {
            Timber.d("Global config no cache")
            return null
        }).apply {
            GlobalConfig.applyResponse(GlobalConfig.instance, this)
            Timber.d("Global config from cache")
        }
    }
}
