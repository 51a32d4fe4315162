package com.teltenex.sup.manager

import android.content.Context
import app.ad.GlobalConfig
import app.shell.PrefsStore
import com.teltenex.sup.net.model.GlobalConfigResponse
import org.koin.core.component.get
import q.a.a.d

/**
 * 保存到缓存
 */
suspend fun saveGlobalConfig(data: GlobalConfigResponse) {
    return try {
        val cache = PrefsStore.open(GlobalConfig.get<Context>(), "global_config")
        cache.put("global_config_data", data)
        d.a("Global config saved successful")
    } catch (e: Exception) {
        d.a("Global config saved failed")
    }
}
