/*
 * Provides the OpenVPN VPN under its key, using one instance made together with the provider;
 * start does nothing.
 */
package com.module.openvpn

import android.content.Context
import app.vpn.type.CaseInsensitiveKey
import app.vpn.type.component.VpnProvider

class OpenVpnProvider : VpnProvider<OpenVpn> {
    private val vpn = OpenVpn()

    override fun getKey(): CaseInsensitiveKey = OpenVpn

    override fun start(context: Context) {}

    override fun getVpn(): OpenVpn = vpn
}
