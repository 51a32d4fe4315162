/*
 * Sends the given JSON through the injected ApiService's fetchServer and returns its result
 * untyped, using the view model only for the Koin lookup.
 */
package com.teltenex.sup.home

import app.net.api.ApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

class PostConnectStatusTask(
    private val viewModel: HomeViewModel,
    private val jsonObject: JsonObject,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.get<ApiService>().fetchServer(jsonObject)
    }
}
