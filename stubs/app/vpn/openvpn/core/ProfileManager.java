// Stand-in for ics-openvpn's ProfileManager (de.blinkt.openvpn.core): profiles by uuid, kept in memory only.
package app.vpn.openvpn.core;

import android.content.Context;

import com.module.openvpn.VpnProfile;

import java.util.HashMap;

public class ProfileManager {
    private static ProfileManager instance;

    public final HashMap<String, VpnProfile> profiles = new HashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        // nothing stored on disk to load in this stand-in
    }

    public void save(Context context, VpnProfile profile) {
        profiles.put(profile.uuid.toString(), profile);
    }
}
