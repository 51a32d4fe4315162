/*
 * Adapts an OpenVPN backend to the app's VPN interface, forwarding its traffic counters and
 * connection-level events to the attached VpnStatusService. onAttach must run first: it stores the
 * service, registers with VpnStatus and binds the OpenVPN service; onDetach reverses all three.
 * connect only saves the profile and starts the service, and state then changes solely through
 * onVpnStateChanged, which isConnected, connect and disconnect read back. disconnect reports
 * DISCONNECTING itself and asks the bound service to stop.
 */
package com.module.openvpn

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import app.vpn.task.ConnectSpec
import app.vpn.type.CaseInsensitiveKey
import app.vpn.openvpn.OpenVpnConfig
import app.vpn.openvpn.core.OpenVPNServiceInternal
import app.vpn.openvpn.core.ProfileManager
import com.module.openvpn.core.Connection
import com.module.openvpn.core.ConnectionStatus
import com.module.openvpn.core.OpenVPNService
import com.module.openvpn.core.VpnStatus
import com.module.vpncore.VpnStatusService
import com.module.vpncore.base.VPN
import com.module.vpncore.util.ServiceBindHolder

class OpenVpn : VPN, VpnStatus.ByteCountListener, VpnStatus.StateListener {
    private var service: VpnStatusService? = null
    /**
     * Last state reported to the service; stays null until the first mapped event, and null counts
     * as not connected.
     */
    private var state: VPN.VPNState? = null
    /**
     * Assigned in bindVpnService, so onDetach and disconnect rely on onAttach having run.
     */
    private lateinit var serviceHolder: ServiceBindHolder<OpenVPNServiceInternal> // service interface


    override suspend fun onAttach(service: VpnStatusService){
        this.service = service
        VpnStatus.addByteCountListener(this)
        VpnStatus.addStateListener(this)

        bindVpnService()
    }

    override suspend fun onDetach() {
        serviceHolder.unBind()

        service = null
        VpnStatus.removeByteCountListener(this)
        VpnStatus.removeStateListener(this)
    }

    override fun setConnections(connections: List<ConnectSpec>) {
        // Does nothing when no profile is configured; otherwise the profile's whole connection
        // array is replaced.
        val profile = OpenVpnConfig.profile ?: return

        // One Connection per spec, in the same order as the list.
        profile.mConnections = Array(connections.size) {
            val connection = Connection()
            val spec = connections[it]

            connection.mServerName = spec.address
            connection.mServerPort = spec.remark
            connection.mUseUdp = spec.enabled
            connection.mConnectTimeout = spec.weight

            return@Array connection
        }
        if (connections.isNotEmpty()) {
            // The profile takes its name from the first spec only; an empty list leaves the name
            // unchanged.
            profile.mName = connections[0].name
        }
    }

    // internal

    private suspend fun bindVpnService() {
        // Relies on onAttach having stored the service, which doubles as the Context.
        val context: Context = service!!
        val intent = Intent(context, OpenVPNService::class.java)
        intent.action = "com.module.openvpn.START_SERVICE"

        serviceHolder = ServiceBindHolder(
            context, { OpenVPNServiceInternal.Stub.asInterface(it) })

        serviceHolder.bind(intent)
    }

    override val type: CaseInsensitiveKey
        get() = OpenVpn


    override suspend fun connect() {
        if (isConnected)
            return
        // A missing profile is reported as CONNECT_FAIL immediately instead of starting the
        // service.
        if (OpenVpnConfig.profile == null) {
            state = VPN.VPNState.CONNECT_FAIL
            service?.onStateChanged(state!!)
            return
        }

        val context: Context = service!!

        val pm = ProfileManager.getInstance(context.applicationContext)
        // The profile is registered under its UUID string, then the manager is initialised and the
        // profile saved, before the start intent is built.
        pm.profiles[OpenVpnConfig.profile.uuid.toString()] = OpenVpnConfig.profile
        pm.initialize(context.applicationContext)
        pm.save(context.applicationContext, OpenVpnConfig.profile)

        val intent = OpenVpnConfig.profile.getStartIntent(context)

        context.startService(intent)
    }

    override val isConnected: Boolean
        get() = state?.isActive() ?: false

    override suspend fun disconnect() {
        if (!isConnected)
            return // 当前未连接时不触发 disconnecting

        // Rebinds if the binder was lost, because the stop request goes through it.
        if (!serviceHolder.isBound) bindVpnService() // 没有连接则连接

        try {
            // DISCONNECTING is published before the remote call; a RemoteException is only printed
            // and leaves that state in place.
            state = VPN.VPNState.DISCONNECTING
            service?.onStateChanged(state!!)

            serviceHolder.binder!!.stopVpn(true)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    override fun onByteCountUpdate(`in`: Long, out: Long, diffIn: Long, diffOut: Long) {
        service?.updateStatistics(`in`, out, diffIn, diffOut)
    }

    override fun onUuidChanged(uuid: String) {

    }

    override fun onVpnStateChanged(
        state: String,
        logmessage: String,
        code: Int,
        level: ConnectionStatus,
        intent: Intent?
    ) {
        var newState: VPN.VPNState? = null

        // Paused and unknown levels leave newState null, so the stored state is kept.
        when (level) {
            ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED,
            ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
            ConnectionStatus.LEVEL_START
                -> newState = VPN.VPNState.CONNECTING
            ConnectionStatus.LEVEL_AUTH_FAILED -> newState = VPN.VPNState.CONNECT_FAIL
            ConnectionStatus.LEVEL_NOTCONNECTED -> newState = VPN.VPNState.NOT_CONNECTED
            ConnectionStatus.LEVEL_CONNECTED -> newState = VPN.VPNState.CONNECTED
            ConnectionStatus.LEVEL_VPNPAUSED -> {}
            ConnectionStatus.UNKNOWN_LEVEL -> {}
        }

        // Repeated levels that map to the current state are not re-reported.
        if (newState != null && this.state != newState) {
            // Example: state CONNECTING, then LEVEL_NOTCONNECTED arrives, so CONNECT_FAIL is
            // stored and reported instead of NOT_CONNECTED.
            this.state =
                if (this.state == VPN.VPNState.CONNECTING && newState == VPN.VPNState.NOT_CONNECTED)
                    VPN.VPNState.CONNECT_FAIL else newState // 直接中断修改为连接失败
            service?.onStateChanged(this.state!!)
        }
    }


    /**
     * The companion is the "openvpn" key that the type property returns.
     */
    companion object : CaseInsensitiveKey("openvpn")
}
