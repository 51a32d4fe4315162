/*
 * Koin bindings shared across the app: the private "app" preferences, one Gson, the ApiService and
 * the two view models.
 */
package com.teltenex.sup.base

import android.content.Context
import app.net.api.ApiService
import app.net.crypt.CryptInterceptor
import com.google.gson.Gson
import com.teltenex.sup.R
import com.teltenex.sup.home.HomeViewModel
import com.teltenex.sup.server.ServerViewModel
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val baseModule = module {
    single { androidContext().getSharedPreferences("app", Context.MODE_PRIVATE) }
    single { Gson() }
    single<ApiService> {
        // The API base URL is a setting; the system property overrides it (tests, the stand-in server)
        val baseUrl = System.getProperty("api.base.url") ?: androidContext().getString(R.string.api_base_url)
        // Every request goes through CryptInterceptor, and responses are parsed with this module's
        // own Gson. Retrofit requires the base URL to end with a slash, because the endpoint paths
        // resolve against it.
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder().addInterceptor(CryptInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
            .create(ApiService::class.java)
    }
    viewModel { HomeViewModel() }
    viewModel { ServerViewModel() }
}
