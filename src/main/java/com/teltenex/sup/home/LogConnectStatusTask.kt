/*
 * Logs a "connectStatus" analytics event with the given event string under "data", taking the
 * application Context from the view model's Koin lookup; the coroutine scope passed in is unused.
 */
package com.teltenex.sup.home

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

class LogConnectStatusTask(
    private val viewModel: HomeViewModel,
    private val event: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val analytics = FirebaseAnalytics.getInstance(viewModel.get<Context>())
        val bundle = Bundle()
        bundle.putString("data", event)
        analytics.logEvent("connectStatus", bundle)
    }
}
