/*
 * The VPN and the connecting run report through onStateChanged and updateStatistics. These store
 * the values in VpnStatusManager, tell the listeners and post a ServiceStateTask to the main
 * handler. stateFlow always gets the newest state, so suspend code can wait on it even while a
 * connecting run hides states from the UI. All coroutines run in executor.scope.
 */
package com.module.vpncore

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.vpn.ServiceStateTask
import app.vpn.StatusBootstrap
import app.vpn.VpnNotifier
import app.vpn.VpnStatusManager
import app.vpn.runtime.ScopeHolder
import com.module.vpncore.base.VPN
import com.module.vpncore.base.VPN.VPNState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

// Foreground service holding the VPN in use: forwards its states and traffic to VpnStatusManager and the notification
class VpnStatusService : Service() {

    inner class LocalBinder : Binder() {
        /**
         * Bound clients get the service object itself.
         */
        val service: VpnStatusService get() = this@VpnStatusService
    }

    val executor = ScopeHolder(Dispatchers.Main)
    val stateFlow = MutableStateFlow(VpnStatusManager.state)
    var vpn: VPN? = null
    // while autoConnectExecutor tries its tasks, a failed try is not shown
    @Volatile var connecting = false

    override fun onBind(intent: Intent): IBinder = LocalBinder()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        createNotification(VpnStatusManager.state)
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Stops any connect or disconnect still running in the scope.
        executor.scope.cancel()
        super.onDestroy()
    }

    fun onStateChanged(state: VPNState) {
        stateFlow.value = state
        // Example: during an auto-connect run, a try that ends in CONNECT_FAIL still reaches
        // stateFlow and the executor moves on, but the shown state stays CONNECTING.
        if (connecting && state != VPNState.CONNECTING && state != VPNState.CONNECTED) return
        VpnStatusManager.updateState(state)
        StatusBootstrap.mainHandler.post(ServiceStateTask(this, state))
    }

    fun updateStatistics(inBytes: Long, outBytes: Long, diffIn: Long, diffOut: Long) {
        VpnStatusManager.rxBytesTotal = inBytes
        VpnStatusManager.txBytesTotal = outBytes
        VpnStatusManager.rxSpeedBase = diffIn
        VpnStatusManager.txSpeedBase = diffOut
        VpnStatusManager.byteCountListeners.forEach { it.onByteCountChange(inBytes, outBytes, diffIn, diffOut) }
        StatusBootstrap.mainHandler.post(ServiceStateTask(this, VpnStatusManager.state))
    }

    fun createNotification(state: VPNState) {
        // The same notification id each time, so the notification is replaced rather than added.
        startForeground(1, VpnNotifier.notificationBuilder.buildStateNotification(this, state))
    }

    fun disconnect(): Job {
        // Cancels whatever already runs in the scope, so a connecting run cannot continue after
        // the disconnect; the job launched below is not affected.
        executor.scope.coroutineContext.job.children.forEach { it.cancel() }
        return executor.scope.launch {
            // Cleared first so that the NOT_CONNECTED state sent below is not held back.
            connecting = false
            vpn?.let {
                it.disconnect()
                withTimeoutOrNull(5000) { stateFlow.first { state -> state.isStopped } }
                it.onDetach()
            }
            vpn = null
            onStateChanged(VPNState.NOT_CONNECTED)
        }
    }
}
