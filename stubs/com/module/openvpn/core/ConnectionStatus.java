// Stand-in for ics-openvpn's ConnectionStatus (de.blinkt.openvpn.core): the levels this app reads.
package com.module.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_VPNPAUSED,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NOTCONNECTED,
    LEVEL_START,
    LEVEL_AUTH_FAILED,
    UNKNOWN_LEVEL
}
