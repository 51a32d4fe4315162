/*
 * A serializable pairing, kept by @Keep, of a mode number with a list of Mode configs.
 */
package com.teltenex.sup.net.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ConnectMode(
    var mode: Int,
    var configs: List<Mode>
) : Serializable
