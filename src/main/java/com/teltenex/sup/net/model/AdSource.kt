/*
 * One ad unit entry. The listeners copy its placeId, weight and closeSize into cached ads.
 */
package com.teltenex.sup.net.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AdSource(
    var closeSize: Int,
    var placeId: String,
    var weight: Int,
    var type: String
) : Serializable
