/*
 * Writes the response under the same store and key that GlobalConfigFromCacheTask reads. It
 * swallows any exception after a debug log, so callers never see a save failure.
 */
package com.teltenex.sup.manager

import android.content.Context
import app.ad.GlobalConfig
import app.shell.PrefsStore
import com.teltenex.sup.net.model.GlobalConfigResponse
import org.koin.core.component.get
import timber.log.Timber

/**
 * 保存到缓存
 */
suspend fun saveGlobalConfig(data: GlobalConfigResponse) {
    return try {
        val cache = PrefsStore.open(GlobalConfig.instance.get<Context>(), "global_config")
        cache.put("global_config_data", data)
        Timber.d("Global config saved successful")
    } catch (e: Exception) {
        Timber.d("Global config saved failed")
    }
}
