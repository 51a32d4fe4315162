/*
 * Carries a reply with status, message, two server lists and an optional certificate address and
 * version.
 */
package com.teltenex.sup.net.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VpsResponse(
    var message: String,
    // 普通用户服务器
    var servers: List<Server>,
    // 会员用户服务器
    var pro_servers: List<Server>,
    // 证书地址
    var cert_url: String?,
    // 证书版本号
    var cert_ver: Int?,
    // 返回码
    var status: Int
) : Serializable
