/*
 * An immutable record of one connection try: address, port, UDP flag, time, success and protocol
 * type. It has value equality, a hash over all six fields and a readable text form.
 */
package com.module.vpncore.base;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionInfo {

    public final String server;
    public final String port;
    public final boolean isUseUdp;
    public final long time;
    public final boolean isSuccess;
    public final int type;

    public ConnectionInfo(String server, String port, boolean isUseUdp, long time, boolean isSuccess, int type) {
        // A null server or port throws at once.
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(port, "port");
        this.server = server;
        this.port = port;
        this.isUseUdp = isUseUdp;
        this.time = time;
        this.isSuccess = isSuccess;
        this.type = type;
    }

    // read by the connection status upload
    public boolean getFailed() {
        return !isSuccess;
    }

    /**
     * The same value as time, in the units its creator used; autoConnectExecutor passes
     * milliseconds.
     */
    public long getTimes() {
        return time;
    }

    @Override
    public boolean equals(Object other) {
        // The fields are compared in declaration order, and the first difference returns false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectionInfo)) {
            return false;
        }
        ConnectionInfo connectionInfo = (ConnectionInfo) other;
        if (!Intrinsics.areEqual(this.server, connectionInfo.server)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.port, connectionInfo.port)) {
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
        // Each field, in declaration order, is added and the running total multiplied by 31, with
        // booleans counting as 1 or 0, so equal records hash the same.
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
        // Example output: ConnectionInfo(server=a, port=b, isUseUdp=false, time=12,
        // isSuccess=true, type=1).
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
