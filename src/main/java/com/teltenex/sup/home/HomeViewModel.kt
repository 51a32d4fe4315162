/*
 * Drives the home screen's VPN connection by mirroring the shared VPN status into LiveData and
 * building connect tasks from the selected server. At construction it registers with
 * VpnStatusManager as a state listener, and it unregisters when cleared. Each CONNECTING state
 * arms a 15-second timeout that stops the VPN and flags connectFailed. startVpn checks locale,
 * network and server in turn, then turns GlobalConfig.connectModes and the server's port lists
 * into one ConnectTask per mode for vpnHelper.autoConnect.
 */
package com.teltenex.sup.home

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ad.GlobalConfig
import app.vpn.VpnStatusManager
import app.vpn.task.ConnectSpec
import app.vpn.task.ConnectTask
import app.vpn.type.CaseInsensitiveKey
import com.module.ikev2.Ikev2
import com.module.openvpn.OpenVpn
import com.module.vpncore.VpnHelper
import com.module.vpncore.base.VPN
import com.module.vpncore.base.VPN.VPNState
import com.teltenex.sup.R
import com.teltenex.sup.manager.VpsConfigManager
import com.teltenex.sup.net.model.Server
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class HomeViewModel() : ViewModel(), VPN.StateListener, KoinComponent {

    @JvmField
    var durationJob: Job? = null
    private var connectTimeoutJob: Job? = null
    @JvmField
    val server = MutableLiveData<Server>()

    /**
     * Lazy, so the helper is only built on first use; its constructor argument is resolved through
     * Koin.
     */
    private val vpnHelper by lazy {
        VpnHelper(get())
    }
    @JvmField
    val vpnState = MutableLiveData<VPNState>()
    val cnRegionBlocked = MutableLiveData<Boolean>()
    @JvmField
    val connectFailed = MutableLiveData<Boolean>()

    /**
     * All three values are posted before the listener replays the current status, so the posted
     * current state is the last value delivered and replaces NOT_CONNECTED.
     */
    init {
        vpnState.postValue(VPNState.NOT_CONNECTED)
        cnRegionBlocked.postValue(false)
        connectFailed.postValue(false)
        VpnStatusManager.stateListeners.add(this)
        onStateChanged(VpnStatusManager.state)
    }

    override fun onStateChanged(state: VPNState) {
        Timber.d("current state---${state}")
        // Every state other than CONNECTED clears this shared flag.
        VpsConfigManager.isConnected = state == VPNState.CONNECTED

        vpnState.postValue(state)
        // Any state change disarms the pending timeout, so reaching CONNECTED cancels it, and a
        // new CONNECTING restarts the full 15 seconds.
        connectTimeoutJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        if (state == VPNState.CONNECTING) {
            // Give up when the connection is not established within 15 seconds
            connectTimeoutJob = viewModelScope.launch {
                delay(15000)
                stopVpn()
                // Setting value directly works here because viewModelScope runs on the main
                // dispatcher.
                connectFailed.value = true
                Timber.d("connectFail")
            }
        }
    }

    override fun onRemoved() {
        VpnStatusManager.stateListeners.remove(this)
    }

    /**
     * Unregisters so the shared listener list stops calling this cleared instance.
     */
    override fun onCleared() {
        onRemoved()
    }


    /**
     * Each failed check shows its message and returns before any coroutine starts.
     */
    fun startVpn(context: FragmentActivity) {
        if (GlobalConfig.locale.equals("CN", true)) {
            cnRegionBlocked.postValue(true)
            return
        }
        val connectivityManager = get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo == null || !networkInfo.isConnected) {
            Toast.makeText(get(), get<Context>().getString(R.string.no_network), Toast.LENGTH_SHORT).show()
            return
        }
        if (server.value == null) {
            Toast.makeText(get(), get<Context>().getString(R.string.no_server), Toast.LENGTH_SHORT).show()
            return
        }
        // Exceptions from building or starting the tasks are logged instead of crashing the app.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            val connectTasks = ArrayList<ConnectTask>()
            val modes = GlobalConfig.connectModes
            // Gives one ConnectTask per mode, in the order of connectModes, with one ConnectSpec
            // for each config that finds a port.
            for (mode in modes) {
                val vpnSpecs = ArrayList<ConnectSpec>()
                for (configConnect in mode.configs) {
                    val server = server.value
                    val alisa = server?.alisa_name
                    val ip = server?.host
                    // Mode 1 is OpenVPN, which uses the "oports" list; any other mode uses "tports"
                    val ports = if (mode.mode == 1) server?.oports else server?.tports
                    val tcpPorts = arrayListOf<String>()
                    val udpPorts = arrayListOf<String>()
                    // For example, "tcp:443,udp:1194" gives tcpPorts [443] and udpPorts [1194];
                    // entries with neither prefix are dropped.
                    ports?.split(",")?.forEach { port ->
                        if (port.startsWith("tcp:", true)) {
                            tcpPorts.add(port.replace("tcp:", "", true))
                        }
                        if (port.startsWith("udp:", true)) {
                            udpPorts.add(port.replace("udp:", "", true))
                        }
                    }
                    // Prefer the configured port when the server offers it, otherwise pick a random one; none: skip
                    var port = if (configConnect.type == 1) {
                        // Type 1 draws from TCP and any other type from UDP. If the configured
                        // port is 443 and the offered ports are [443, 8443], this gives "443". A
                        // configured port of 80 gives a random pick from the two, and an empty
                        // list skips this config.
                        tcpPorts.find { item -> item == configConnect.port.toString() } ?: tcpPorts.randomOrNull() ?: continue
                    } else {
                        udpPorts.find { item -> item == configConnect.port.toString() } ?: udpPorts.randomOrNull() ?: continue
                    }
                    vpnSpecs.add(
                        ConnectSpec(
                            alisa,
                            ip,
                            port,
                            configConnect.type == 2,
                            configConnect.timeout,
                        )
                    )
                }
                val vpnInfo: CaseInsensitiveKey = if (mode.mode == 1) OpenVpn else Ikev2
                // A mode whose configs were all skipped still adds a task, with an empty spec
                // list.
                connectTasks.add(ConnectTask(vpnInfo, vpnSpecs))
            }
            vpnHelper.autoConnect(context, connectTasks)
        }
    }

    /**
     * Does nothing unless the helper reports a connected state.
     */
    fun stopVpn() {
        viewModelScope.launch {
            if (vpnHelper.state.isConnected()) {
                vpnHelper.disconnect()
            }
        }
    }
}
