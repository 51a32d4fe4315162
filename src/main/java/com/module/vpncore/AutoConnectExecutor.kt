/*
 * Tries the connect tasks on the service one by one. It stops at the first task that connects and
 * leaves that VPN attached; if none connects, the service ends in CONNECT_FAIL. While it runs,
 * service.connecting keeps the failures of single tries out of the shown state.
 */
package com.module.vpncore

import android.os.SystemClock
import app.vpn.VpnNotifier
import app.vpn.VpnStatusManager
import app.vpn.task.ConnectTask
import com.module.openvpn.OpenVpn
import com.module.vpncore.base.ConnectionInfo
import com.module.vpncore.base.VPN
import com.module.vpncore.base.VPN.VPNState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

// Tries the tasks in order until one connects; records every try in VpnStatusManager.connectionInfos
suspend fun autoConnectExecutor(service: VpnStatusService, connectCases: List<ConnectTask>) {
    VpnStatusManager.connectionInfos.clear()
    service.connecting = true
    for (task in connectCases) {
        // A task with no provider for its type, or with no connections, is skipped and gets no
        // record.
        val vpn = VpnNotifier.providers[task.type]?.vpn ?: continue
        val spec = task.connects.firstOrNull() ?: continue
        val start = SystemClock.elapsedRealtime()
        service.vpn = vpn
        vpn.onAttach(service)
        vpn.setConnections(task.connects)
        // CONNECTING must be set first because the wait below checks the flow's current value, so
        // a stopped state left over from the previous try would end the wait at once.
        service.onStateChanged(VPNState.CONNECTING)
        vpn.connect()
        // Waits one second per unit of weight: weights 3 and 5 give 8000 ms. A null result means
        // the wait timed out.
        val state = withTimeoutOrNull(task.connects.sumOf { it.weight } * 1000L) {
            service.stateFlow.first { it == VPNState.CONNECTED || it.isStopped }
        }
        VpnStatusManager.connectionInfos.add(ConnectionInfo(spec.address, spec.remark, spec.enabled,
            SystemClock.elapsedRealtime() - start, state == VPNState.CONNECTED, if (task.type == OpenVpn) 1 else 2))
        if (state == VPNState.CONNECTED) {
            service.connecting = false
            return
        }
        // A try that stopped on its own needs no disconnect.
        if (state == null) {
            vpn.disconnect()
            withTimeoutOrNull(5000) { service.stateFlow.first { it.isStopped } }
        }
        vpn.onDetach()
        service.vpn = null
    }
    // Cleared before CONNECT_FAIL is sent, so that onStateChanged publishes it.
    service.connecting = false
    service.onStateChanged(VPNState.CONNECT_FAIL)
}
