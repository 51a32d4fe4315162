package com.module.vpncore.base;

import com.module.vpncore.VpnStatusService;

import app.vpn.task.ConnectSpec;
import app.vpn.type.CaseInsensitiveKey;

import java.util.List;

import k.Unit;
import k.h.Continuation;
import k.j.b.Intrinsics;

public interface VPN {
    CaseInsensitiveKey getConnectionInfo();

    Object startVpn(VpnStatusService vpn, Continuation<? super Unit> cont);

    Object stopVpn(Continuation<? super Unit> cont);

    void updateServers(List<? extends ConnectSpec> server);

    Object reconnect(Continuation<? super Unit> cont);

    Object refresh(Continuation<? super Unit> cont);

    boolean isRunning();

    interface VpnStateListener {

        /**
         * 监听连接状态变化
         */
        void onStateChanged(VPNState vpnState);
    }

    interface TrafficListener {

        /**
         * 更新流量
         */
        void onTrafficUpdate(final long a, final long b, final long c, final long d);
    }

    /**
     * 连接状态。
     */
    enum VPNState {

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

        public final boolean isConnectedOrConnecting() {
            return this == CONNECTED || this == CONNECTING;
        }

        public final boolean isNotConnected() {
            return this == NOT_CONNECTED || this == CONNECT_FAIL;
        }
    }

    final class ConnectionInfo {

        public final String server;
        public final String port;
        public final boolean isUseUdp;
        public final long time;
        public final boolean isSuccess;
        public final int type;

        public ConnectionInfo(String server, String port, boolean isUseUdp, long time, boolean isSuccess, int type) {
            Intrinsics.e(server, "server");
            Intrinsics.e(port, "port");
            this.server = server;
            this.port = port;
            this.isUseUdp = isUseUdp;
            this.time = time;
            this.isSuccess = isSuccess;
            this.type = type;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ConnectionInfo)) {
                return false;
            }
            ConnectionInfo connectionInfo = (ConnectionInfo) other;
            if (!Intrinsics.a(this.server, connectionInfo.server)) {
                return false;
            }
            if (!Intrinsics.a(this.port, connectionInfo.port)) {
                return false;
            }
            if (this.isUseUdp != connectionInfo.isUseUdp) {
                return false;
            }
            if (this.time != connectionInfo.time) {
                return false;
            }
            if (this.isSuccess != connectionInfo.isSuccess) {
                return false;
            }
            return this.type == connectionInfo.type;
        }

        @Override
        public int hashCode() {
            int hashCode = this.server.hashCode() * 31;
            int portHash = (this.port.hashCode() + hashCode) * 31;
            boolean useUdp = this.isUseUdp;
            int udpHash = (portHash + (useUdp ? 1 : 0)) * 31;
            int hashCode2 = (Long.hashCode(this.time) + udpHash) * 31;
            boolean success = this.isSuccess;
            return ((hashCode2 + (success ? 1 : 0)) * 31) + this.type;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("ConnectionInfo(server=");
            sb.append(this.server);
            sb.append(", port=");
            sb.append(this.port);
            sb.append(", isUseUdp=");
            sb.append(this.isUseUdp);
            sb.append(", time=");
            sb.append(this.time);
            sb.append(", isSuccess=");
            sb.append(this.isSuccess);
            sb.append(", type=");
            sb.append(this.type);
            sb.append(')');
            return sb.toString();
        }
    }
}
