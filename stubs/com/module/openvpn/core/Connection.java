// Stand-in for ics-openvpn's Connection (de.blinkt.openvpn.core): one remote to try.
package com.module.openvpn.core;

public class Connection {
    public String mServerName;
    public String mServerPort;
    public boolean mUseUdp;
    public int mConnectTimeout;
}
