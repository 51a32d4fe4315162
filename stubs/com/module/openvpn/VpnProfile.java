// Stand-in for ics-openvpn's VpnProfile (de.blinkt.openvpn): keeps the config text, the connections to try and the
// id the service start intent names; the config is not parsed since the stand-in builds no tunnel.
package com.module.openvpn;

import android.content.Context;
import android.content.Intent;

import com.module.openvpn.core.Connection;
import com.module.openvpn.core.OpenVPNService;

import java.util.UUID;

public class VpnProfile {
    public static final String EXTRA_PROFILE_UUID = "com.module.openvpn.profileUUID";

    public final String config;
    public final UUID uuid = UUID.randomUUID();
    public Connection[] mConnections = new Connection[0];
    public String mName;

    public VpnProfile(String config) {
        this.config = config;
    }

    public Intent getStartIntent(Context context) {
        return new Intent(context, OpenVPNService.class).putExtra(EXTRA_PROFILE_UUID, uuid.toString());
    }
}
