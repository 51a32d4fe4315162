/*
 * Groups a port, a type code and a timeout, all mutable.
 */
package com.teltenex.sup.net.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Mode(
    var port: Int,
    var type: Int,
    var timeout: Int
):Serializable
