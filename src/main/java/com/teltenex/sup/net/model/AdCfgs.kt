/*
 * Per-placement ad configuration with a nullable list of sources, kept through shrinking by @Keep.
 */
package com.teltenex.sup.net.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AdCfgs(
    var adSwitch: Boolean,
    var adSource: List<AdSource>?,
    var adPlace: String
) : Serializable
