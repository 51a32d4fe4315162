/*
 * Holds the server list, the selected server and the VPN certificate state as process-wide
 * singleton state, and loads the server config from the network. getVpsConfigFromNet asks
 * ApiService for the list on the IO dispatcher; when the reply has status 200 and a non-empty
 * server list, it hands the reply to parseVpsConfig, which launches ParseVpsConfigTask in
 * AppScope, and then runs SaveVpsConfigTask to persist it. Certificates take a separate path:
 * initVpnConfig reads the stored one from the "vps" PrefsStore, and applyCertificate copies it
 * into rawConfig, version, OpenVpnConfig and the IKEv2 Defaults.
 */
package com.teltenex.sup.manager

import android.content.Context
import android.os.Bundle
import androidx.annotation.WorkerThread
import app.AppScope
import app.ad.ErrorReportHandler
import app.shell.DeviceInfo
import app.shell.PrefsStore
import app.vpn.ikev2.Defaults
import app.vpn.openvpn.OpenVpnConfig
import com.teltenex.sup.net.model.CertificateResponse
import app.net.api.ApiService
import com.google.firebase.analytics.FirebaseAnalytics
import com.teltenex.sup.net.model.Server
import com.teltenex.sup.net.model.VpsResponse
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

object VpsConfigManager : KoinComponent {
    var servers = MutableLiveData<List<Server>>()
    var server = MutableLiveData<Server>()
    /**
     * Set in this object only by applyCertificate, from the certificate's ovpn text and the
     * version passed with it.
     */
    var rawConfig = ""
    var version = 1

    // Set while the VPN is connected
    @JvmField
    var isConnected = false

    // Applies the config in the app scope; the launched block does the actual work.
    internal fun parseVpsConfig(
        vpsResponse: VpsResponse,
        fromNet: Boolean = false,
        noRemote: Boolean = false,
        fromCache: Boolean = false
    ) {
        // Returns before parsing finishes, and an exception thrown in the task goes to
        // ErrorReportHandler rather than to the caller.
        AppScope.scope.launch(
            ErrorReportHandler(CoroutineExceptionHandler),
            block = ParseVpsConfigTask(vpsResponse, fromNet)
        )
    }

    // Loads the last certificate into the VPN profiles
    suspend fun initVpnConfig() = withContext(Dispatchers.IO) {
        val store = PrefsStore.open(get(), "vps")
        (store.getAsObject("cert_data") as? CertificateResponse)?.let {
            // The cert_ver value is cast to a non-null Int, so it must be stored whenever
            // cert_data is, or this line throws.
            applyCertificate(it, store.getAsObject("cert_ver") as Int)
        }
    }

    /**
     * coroutineScope waits for the task and anything it launches in the given scope before this
     * returns.
     */
    suspend fun getVpsFromLocal() = coroutineScope { VpsFromLocalTask().invoke(this) }

    // Keeps the certificate in rawConfig/version and in the OpenVPN and IKEv2 profiles
    fun applyCertificate(cert: CertificateResponse, certVersion: Int) {
        rawConfig = cert.ovpn
        version = certVersion
        // OpenVPN gets the raw profile text, while the IKEv2 credentials and secret go into global
        // Defaults, so the latest call wins.
        OpenVpnConfig.load(cert.ovpn)
        Defaults.USERNAME = cert.username
        Defaults.PASSWORD = cert.password
        Defaults.SECRET = cert.strongswan
    }

    @WorkerThread
    private suspend fun saveVpsConfig(vpsResponse: VpsResponse) {
        // SaveVpsConfigTask is used as the block itself, so it runs on IO and this call suspends
        // until it returns.
        withContext(Dispatchers.IO, SaveVpsConfigTask(vpsResponse))
    }

    @WorkerThread
    suspend fun getVpsConfigFromNet() {

        withContext(Dispatchers.IO) {
            try {
                val response = get<ApiService>().fetchVpsList(DeviceInfo.buildDeviceInfo())
                // Both checks must pass: for example, status 200 with a null or empty server list
                // takes the error branch and changes no state.
                if (response.status == 200 && !response.servers.isNullOrEmpty()) {
                    // This only launches the parse, so the save below can run before or alongside
                    // it.
                    parseVpsConfig(response, true)
                    saveVpsConfig(response)
                    Timber.d("Vps data from net")
                    FirebaseAnalytics.getInstance(get<Context>()).logEvent("VpsCfg", Bundle().apply {
                        putString("status", "success")
                    })
                } else {
                    Timber.e("net error,use local vps")
                    FirebaseAnalytics.getInstance(get<Context>()).logEvent("VpsCfg", Bundle().apply {
                        putString("status", "data error, status!=200 or servers empty ")
                    })
                }
            } catch (e: Exception) {
                // Any Exception from the request or from the steps above is caught here, and the
                // analytics status gets its message, or "null" when it has none.
                Timber.e("net error,use local vps")
                FirebaseAnalytics.getInstance(get<Context>()).logEvent("VpsCfg", Bundle().apply {
                    putString("status", e.message.toString())
                })
            }

        }

    }
}
