/*
 * Carries a global configuration reply: a status code, optional limits and durations, and nested
 * ad, update and connect-mode settings.
 */
package com.teltenex.sup.net.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only status and the two flags are non-null, so any other field may be absent.
 */
@Keep
data class GlobalConfigResponse(
    val status: Int,
    val configPullInterval: Int?,
    val navAdClickLimit: Int?,
    val startPageDuration: Int?,
    val extraAdSwitch: Boolean?,
    val priorityCountry: String?,
    val maxConnectDuration: Int?,
    val maxUsageFlow: Int?,
    val adCfgs: List<AdCfgs>?,
    val updateCfgs: UpdateCfgs?,
    val reportNavAbove: Boolean,
    val proxyBlackApp: Boolean,
    val connectModes: List<ConnectMode>?
):Serializable
