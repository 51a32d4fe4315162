/*
 * Pluggable VPN source: supplies its case-insensitive key, starts with a Context, and exposes its
 * VPN instance.
 */
package app.vpn.type.component;

import android.content.Context;

import app.vpn.type.CaseInsensitiveKey;

import com.module.vpncore.base.VPN;

public interface VpnProvider<T extends VPN> {
    CaseInsensitiveKey getKey();

    void start(Context context);

    T getVpn();
}
