/*
 * The contract each protocol implements for VpnStatusService: attach to the service, take the
 * connection list, connect and disconnect as suspend calls, then detach. The listener interfaces
 * carry state and traffic updates, and VPNState groups its values for callers.
 */
package com.module.vpncore.base

import com.module.vpncore.VpnStatusService

import app.vpn.task.ConnectSpec
import app.vpn.type.CaseInsensitiveKey

interface VPN {
    val type: CaseInsensitiveKey

    suspend fun onAttach(service: VpnStatusService)

    suspend fun onDetach()

    fun setConnections(connections: List<ConnectSpec>)

    suspend fun connect()

    suspend fun disconnect()

    val isConnected: Boolean

    interface StateListener {

        /**
         * 监听连接状态变化
         */
        fun onStateChanged(state: VPNState)

        fun onRemoved() {}
    }

    interface ByteCountListener {

        /**
         * 更新流量
         */
        fun onByteCountChange(inBytes: Long, outBytes: Long, diffIn: Long, diffOut: Long)
    }

    /**
     * 连接状态。
     */
    enum class VPNState {

        /**
         * 连接成功
         */
        CONNECTED,

        /**
         * 连接中
         */
        CONNECTING,

        /**
         * 连接失败
         */
        CONNECT_FAIL,

        /**
         * 断开中
         */
        DISCONNECTING,

        /**
         * 未连接
         */
        NOT_CONNECTED;

        fun isConnectedOrConnecting(): Boolean {
            return this == CONNECTED || this == CONNECTING
        }

        fun isNotConnected(): Boolean {
            return this == NOT_CONNECTED || this == CONNECT_FAIL
        }

        /**
         * isActive and isConnected are both true for CONNECTING as well as for CONNECTED.
         */
        fun isActive() = isConnectedOrConnecting()

        fun isConnected() = isConnectedOrConnecting()

        fun isFinished() = isNotConnected()

        /**
         * Stopped means NOT_CONNECTED or CONNECT_FAIL; DISCONNECTING is neither stopped nor
         * active.
         */
        val isStopped get() = isNotConnected()
    }
}
