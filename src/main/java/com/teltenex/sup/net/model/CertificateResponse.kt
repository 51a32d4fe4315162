/*
 * A serializable response, kept by @Keep, that holds a status, message, username, password, remote
 * id and two strings named ovpn and strongswan.
 */
package com.teltenex.sup.net.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CertificateResponse(
    val ovpn: String,
    val password: String,
    val strongswan: String,
    val message: String,
    val username: String,
    val remoteId: String,
    val status: Int
) : Serializable
