/*
 * Holds the IKEv2 profiles that the VPN service reads in order; load replaces the whole list with
 * the given one.
 */
package app.vpn.ikev2.profile;

import com.module.ikev2.data.VpnProfile;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IKEv2 配置存储，VPN服务按顺序读取
 */
public final class ProfileStore {
    /**
     * Copy-on-write, so readers iterate over a snapshot.
     */
    public static final List<VpnProfile> profiles = new CopyOnWriteArrayList<>();

    public static void load(List<VpnProfile> list) {
        profiles.clear();
        profiles.addAll(list);
    }
}
