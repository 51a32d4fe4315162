/*
 * Holds the one OpenVPN profile, which is rebuilt from the config text on each load.
 */
package app.vpn.openvpn;

import com.module.openvpn.VpnProfile;

public final class OpenVpnConfig {
    public static VpnProfile profile;

    public static void load(String config) {
        profile = new VpnProfile(config);
    }
}
