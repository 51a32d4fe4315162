// Stand-in for the ad SDK wrapper com.adsdk.core.setup (initAds): the ad service is not rebuilt.
package com.adsdk.core.setup

import android.content.Context
import android.util.Log

fun Context.initAds(testDeviceIds: Set<String>) {
    Log.i("AdSdk", "ads ready for $packageName, test devices $testDeviceIds")
}
