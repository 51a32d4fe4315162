// Stand-in for strongSwan's VpnType (org.strongswan.android.data): the type this app uses.
package com.module.ikev2.data;

public enum VpnType {
    IKEV2_EAP
}
