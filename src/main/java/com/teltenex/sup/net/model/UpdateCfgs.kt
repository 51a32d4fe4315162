/*
 * Holds update settings (version, force flag, message, package name) as a serializable value.
 */
package com.teltenex.sup.net.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UpdateCfgs(
    var version: Int,
    var isForce: Boolean,
    var message: String,
    var packageName: String
) : Serializable
