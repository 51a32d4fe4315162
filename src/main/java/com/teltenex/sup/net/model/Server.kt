/*
 * Describes one server entry by location, load, ping, host and port strings; selected defaults to
 * false and can be changed in place.
 */
package com.teltenex.sup.net.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Server(
    var alisa_name: String,
    var country: String,
    var load: Float,
    var city: String,
    var group_name: String,
    var country_name: String,
    var host: String,
    var icon: String,
    var oports: String,
    var tports: String,
    var osType: Int,
    var ping: Float,
    var selected: Boolean = false
):Serializable
