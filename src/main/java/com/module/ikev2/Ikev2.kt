/*
 * Adapts a bound VpnStateService to the VPN interface. onAttach builds a bind holder whose connect
 * callback wraps the service, seeds a state flow and registers this object as a state listener.
 * Each state callback lands in updateState, which maps the service's error and state to a
 * VPNState, pushes it to the flow, starts or stops the traffic monitor and forwards it to the
 * status service. connect builds one IKEv2 EAP profile per ConnectSpec and starts the VPN;
 * disconnect posts a NO_ERROR error task and sends a disconnect intent to CharonVpnService.
 * onAttach must run before the other calls, since most members dereference serviceHolder with !!.
 */
package com.module.ikev2

import android.content.Intent
import android.net.TrafficStats
import android.os.Bundle
import android.os.IBinder
import app.vpn.task.ConnectSpec
import app.vpn.type.CaseInsensitiveKey
import app.vpn.traffic.TrafficMonitor
import app.vpn.ikev2.Defaults
import app.vpn.ikev2.profile.ProfileStore
import app.vpn.ikev2.task.ErrorTask
import app.vpn.ikev2.task.PostTask
import com.module.ikev2.data.VpnProfile
import com.module.ikev2.data.VpnType
import com.module.ikev2.logic.CharonVpnService
import com.module.ikev2.logic.VpnStateService
import com.module.vpncore.VpnStatusService
import com.module.vpncore.base.VPN
import com.module.vpncore.base.VPN.VPNState
import com.module.vpncore.util.ServiceBindHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

public class Ikev2: VPN, VpnStateService.StateListener, TrafficMonitor.TrafficListener
{
	private val trafficMonitor: TrafficMonitor = TrafficMonitor()
	private var serviceHolder: ServiceBindHolder<VpnStateService>? = null
	private var stateFlow: MutableStateFlow<VPNState?>? = null

	private var connections: List<ConnectSpec>? = null

	private var statusService: VpnStatusService? = null;

	// Gives false while the holder has no binder, but throws if read before onAttach or after
	// onDetach.
	override val isConnected: Boolean get() = serviceHolder!!.binder.let{ if(it == null) null else toVpnState(it) }?.isActive() ?: false

	override fun setConnections(connections: List<ConnectSpec>)
	{
		this.connections = connections

	}
	override suspend fun onAttach(service: VpnStatusService)
	{
		statusService = service
		serviceHolder = ServiceBindHolder(service,
			{ binder: IBinder ->
				val stateService = (binder as VpnStateService.LocalBinder).getService()

				val vpnState = toVpnState(stateService)

				// The flow exists only after a binder arrives, so updateState and onDetach depend
				// on the bind having completed.
				stateFlow = MutableStateFlow(vpnState)
				stateService.stateListeners.add(this)
				stateService
			},
			{ stateService: VpnStateService ->
				stateService.stateListeners.remove(this)
				Unit
			}
		)

		bindService()

	}

	override suspend fun onDetach()
	{
		// Throws if the service is not bound at this point.
		val stateService = serviceHolder!!.binder!!
		// the listener keeps the flow up to date until the connection has finished
		stateFlow!!.first{state -> state?.isFinished() ?: false}
		stateService.stateListeners.remove(this)
		serviceHolder!!.unBind()

		kotlinx.coroutines.yield() // suspend once before the fields are cleared

		stateFlow = null
		serviceHolder = null
		statusService = null
	}

	override fun updateState()
	{
		// A null binder sets the flow to null and skips the monitor and status updates.
		val state = serviceHolder!!.binder.let{ if(it == null) null else toVpnState(it) }

		stateFlow!!.value = state
		if(state == null) return

		when(state)
		{
			VPNState.CONNECTED -> if(!trafficMonitor.running) trafficMonitor.start()
			// CONNECTING falls to the else branch and leaves the monitor as it is.
			VPNState.DISCONNECTING, VPNState.NOT_CONNECTED, VPNState.CONNECT_FAIL -> if(trafficMonitor.running) trafficMonitor.stop()
			else -> {}
		}

		statusService?.onStateChanged(state)
	}

	override suspend fun disconnect()
	{
		if(!serviceHolder!!.isBound) bindService()

		val stateService = serviceHolder!!.binder!!
		// Handler posts run asynchronously, so this task may run after the intent below is
		// delivered.
		stateService.handler.post(PostTask(stateService, ErrorTask(stateService, VpnStateService.ErrorState.NO_ERROR)))
		val disconnectIntent = Intent(stateService.applicationContext, CharonVpnService::class.java)
		disconnectIntent.setAction("com.module.android.CharonVpnService.DISCONNECT")
		stateService.applicationContext.startService(disconnectIntent)
	}

	override suspend fun connect()
	{
		if(!serviceHolder!!.isBound) bindService()

		val username = Defaults.USERNAME
		val pass = Defaults.PASSWORD
		val passPhrase = Defaults.SECRET
		// Each spec gives one profile indexed by its position, so specs [a, b] give indices 0 and
		// 1. The port is parsed from spec.remark, so a non-numeric remark throws
		// NumberFormatException.
		val profiles = connections.let{
			val profiles = ArrayList<VpnProfile>()
			it?.forEachIndexed()
			{
				ind, spec ->
				profiles.add(VpnProfile().apply {
					index = ind
					flags = 0
					vpnType = VpnType.IKEV2_EAP
					userName = username
					password = pass
					certificate = passPhrase
					name = spec.name
					gateway = spec.address
					port = spec.remark.toInt()
				})
			}

			profiles
		}

		ProfileStore.load(profiles)

		val params = Bundle()
		params.putString("username", username)
		params.putString("password", pass)
		// Only the first spec's name is passed, and a null or empty list leaves PROFILE_NAME
		// unset.
		connections.let{if(it != null && it.isNotEmpty()) params.putString("PROFILE_NAME", it[0].name)}

		val stateService = serviceHolder!!.binder!!

		// stopRequested is a static flag shared through VpnStateService and is cleared before each
		// start.
		VpnStateService.stopRequested = false
		stateService.startVpn(params, true)
	}

	private fun toVpnState(service: VpnStateService): VPNState
	{
		// An error other than NO_ERROR returns CONNECT_FAIL whatever the state is. Any state not
		// listed below stays NOT_CONNECTED.
		var vpnState = VPNState.NOT_CONNECTED
		when(service.errorState)
		{
			VpnStateService.ErrorState.NO_ERROR -> {}
			else -> return VPNState.CONNECT_FAIL
		}

		when(service.state)
		{
			VpnStateService.State.CONNECTED -> vpnState = VPNState.CONNECTED
			VpnStateService.State.CONNECTING -> vpnState = VPNState.CONNECTING
			VpnStateService.State.DISCONNECTING -> vpnState = VPNState.DISCONNECTING
			else -> {}
		}

		return vpnState
	}

	// The companion serves as the key that type returns.
	companion object : CaseInsensitiveKey("ikev2")

	init
	{
		val listener: TrafficMonitor.TrafficListener = this

		// The contains check keeps this listener from being added twice.
		synchronized(trafficMonitor)
		{
			if(!trafficMonitor.listeners.contains(listener))
			{
				trafficMonitor.listeners.add(listener)
			}
		}
	}

	override fun onTrafficUpdate(rx: Long, tx: Long, deltaRx: Long, deltaTx: Long)
	{
		// After onDetach statusService is null, so traffic updates are dropped.
		statusService?.updateStatistics(rx, tx, deltaRx, deltaTx)
	}

	override val type: CaseInsensitiveKey
	get()
	{
		return Companion
	}

	private suspend fun bindService()
	{
		// Needs onAttach to have set statusService and serviceHolder, or this throws.
		val vpnServiceIntent = Intent(statusService!!, VpnStateService::class.java)
		serviceHolder!!.bind(vpnServiceIntent)
	}
}
