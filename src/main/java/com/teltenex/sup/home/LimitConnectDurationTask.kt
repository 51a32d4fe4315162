package com.teltenex.sup.home

import app.ad.GlobalConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import timber.log.Timber

class LimitConnectDurationTask(
    private val viewModel: HomeViewModel,
) : suspend (CoroutineScope) -> Unit {

    // Stops the VPN once the configured maximum duration (in minutes) has passed
    override suspend fun invoke(scope: CoroutineScope) {
        // Minutes become milliseconds, so 30 gives 1,800,000; cancelling the job during the delay
        // skips the stop.
        delay((GlobalConfig.maxConnectDuration * 60 * 1000).toLong())
        viewModel.stopVpn()
        Timber.d("maxConnectDuration")
    }
}
