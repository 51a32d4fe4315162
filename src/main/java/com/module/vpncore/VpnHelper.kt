/*
 * Drives the shared VPN service from a Context: it gets the system VPN permission, binds to
 * VpnStatusService, then runs connect tasks or a disconnect on the bound service and waits for
 * them to finish. The state it checks is read from VpnStatusManager, so it is global rather than
 * per helper.
 */
package com.module.vpncore

import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.vpn.VpnStatusManager
import app.vpn.permission.PermissionCallback
import app.vpn.permission.VpnPermissionFragment
import app.vpn.task.ConnectTask
import com.module.vpncore.VpnStatusService.LocalBinder
import com.module.vpncore.base.VPN
import com.module.vpncore.util.ServiceBindHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class VpnHelper(
    private val context: Context
) {

    private val serviceHolder: ServiceBindHolder<LocalBinder> = ServiceBindHolder(
        context = context,
    )


    /**
     * Stops early when permission is refused or a connection is not stopped; otherwise it binds
     * and suspends until autoConnectExecutor completes in the service's scope.
     */
    suspend fun autoConnect(context: Context, connectTasks: MutableList<ConnectTask>){
        // check permission
        val requestPermission = checkAndRequestPermission(context)
        if (!requestPermission) return
        if ( !state.isStopped ) return // current connect 不处理

        // check bind when permission processing
        checkBind()
        // Assumes the binder is available right after checkBind.
        val bind = serviceHolder.binder!!
        val service = bind.service
        service.executor.scope.launch {
            autoConnectExecutor(
                service = service ,
                connectCases = connectTasks
            )
        }.join()
        return
    }


    // true when active / all grant .
    suspend fun checkAndRequestPermission(context: Context): Boolean{
        // VpnService.prepare returns null once the app already holds VPN permission.
        val intent = VpnService.prepare(context)
        if (intent != null) {
            if (context is FragmentActivity) { // suspend

                // Suspends until the permission fragment's callback resumes with the user's
                // answer; commitNow attaches the fragment synchronously.
                val result = suspendCancellableCoroutine<Boolean> {
                    val callback = PermissionCallback(it)
                    val fragment = VpnPermissionFragment().apply {
                        this.callback = callback
                    }

                    val fragmentManager = context.supportFragmentManager

                    fragmentManager.beginTransaction().apply {
                        add(android.R.id.content, fragment)
                        commitNow()
                    }
                }

                "Core VpnHelper: connectWithCheck, requestPermission result=$result".log()

                return result

            } else { // start the vpn permission intent directly .
                context.startActivity(intent)
                // Without a FragmentActivity the answer can't be awaited, so the call reports not
                // granted.
                return false
            }
        }

        return true
    }

    /**
     * Returns whether a binding already existed, not whether this call's bind succeeded.
     */
    suspend fun checkBind(): Boolean{
        if (!serviceHolder.isBound) {
            serviceHolder.bind(Intent(context, VpnStatusService::class.java))
            return false
        } else
            return  true
    }


    suspend fun disconnect(){
        if (state == VPN.VPNState.DISCONNECTING || state.isStopped) return
        // DISCONNECTING is published before binding, so observers see it at once; duplicate calls
        // then return early.
        VpnStatusManager.updateState(VPN.VPNState.DISCONNECTING)
        checkBind()

        serviceHolder.binder!!
            .service
            .disconnect()
            .join()
    }

    val state: VPN.VPNState get() = VpnStatusManager.state

}

private fun String.log() = Log.d("VpnHelper", this)
