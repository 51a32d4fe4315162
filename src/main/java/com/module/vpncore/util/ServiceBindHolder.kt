/*
 * Binds to an Android service from a coroutine and suspends the caller until the connection
 * callback delivers an IBinder, which goes through bindMapper and is exposed as binder. bind and
 * unBind share one mutex, and bindContinuation links the suspended bind call to the
 * ServiceConnection callbacks; every path clears it, so it resumes at most once. A connection also
 * starts VpnStatusService. A disconnection hands the binder to onUnBind and clears it, while bound
 * stays true so unBind still releases the binding.
 */
package com.module.vpncore.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.module.vpncore.VpnStatusService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The default mapper returns the IBinder itself, so a holder whose B is not IBinder needs its own
 * bindMapper.
 */
class ServiceBindHolder<B>(
        private val context: Context,
        @Suppress("UNCHECKED_CAST") private val bindMapper: (IBinder) -> B = DefaultBindMapper() as (IBinder) -> B,
        private val onUnBind: (B) -> Unit = DefaultOnUnBind()) {

    private val tag = "ServiceBindHolder"
    @Volatile var binder: B? = null
        private set
    /**
     * Set only while bindService waits for the first onServiceConnected.
     */
    private var bindContinuation: Continuation<Unit>? = null
    // bindService succeeded and unbindService is still owed, whether or not the service is connected now
    private var bound = false
    private val mutex = Mutex()

    /**
     * The mutex is held while bindService suspends, so an unBind issued meanwhile waits until the
     * service connects or binding fails.
     */
    suspend fun bind(intent: Intent) {
        mutex.withLock {
            if (!isBound) {
                bindService(intent)
            }
        }
    }

    private suspend fun bindService(intent: Intent) {
        return suspendCoroutine { c ->
            bindContinuation = c
            try {
                Log.d(tag, "bindService, thread = ${Thread.currentThread().name}")
                bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                // A false result means no callback will come, so the caller is resumed with an
                // error at once.
                if (!bound) {
                    bindContinuation = null
                    c.resumeWithException(IllegalStateException("Cannot bind $intent"))
                }
            } catch (e: Exception) {
                bindContinuation = null
                c.resumeWithException(e)
            }
        }
    }

    suspend fun unBind() {
        mutex.withLock {
            if (bound) {
                context.unbindService(connection)
                bound = false
                binder = null
                bindContinuation = null
            }
        }
    }

    /**
     * Reports a live connection from binder, not from the bound flag.
     */
    val isBound get() = binder != null

    private inner class BindConnection : ServiceConnection {

        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            Log.d(tag, "onServiceConnected, thread = ${Thread.currentThread().name}")
            binder = bindMapper(iBinder)
            val vpnStatusServiceIntent = Intent(context, VpnStatusService::class.java).apply {
                action = "ACTION_START_SERVICE"
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(vpnStatusServiceIntent)
            } else {
                context.startService(vpnStatusServiceIntent)
            }
            // the system calls this again after the service restarts: resume the waiting bind only once
            bindContinuation?.let { bindContinuation = null; it.resume(Unit) }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            Log.d(tag, "onServiceDisconnected, thread = ${Thread.currentThread().name}")
            binder?.let(onUnBind)
            binder = null
        }
    }

    private val connection = BindConnection()
}
