/*
 * Holds an IP lookup reply: the address, short and long country names, region, city, and
 * coordinates kept as strings.
 */
package com.teltenex.sup.net.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class IpResponse (
    val result: Boolean,
    val country_short:String,
    val country_long: String,
    val region: String,
    val city: String,
    val ip: String,
    val latitude:String,
    val longitude: String
):Serializable
