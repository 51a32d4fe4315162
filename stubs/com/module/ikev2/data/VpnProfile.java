// Stand-in for strongSwan's VpnProfile (org.strongswan.android.data): the profile fields this app sets.
package com.module.ikev2.data;

public class VpnProfile {
    public int index;
    public int flags;
    public VpnType vpnType;
    public String userName;
    public String password;
    public String certificate;
    public String name;
    public String gateway;
    public int port;
}
