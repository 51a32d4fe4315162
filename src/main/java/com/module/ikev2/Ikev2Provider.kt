/*
 * Provides the IKEv2 VPN under its key. The instance is built on the first getVpn call and reused
 * after that; start does nothing.
 */
package com.module.ikev2

import android.content.Context
import app.vpn.type.CaseInsensitiveKey
import app.vpn.type.component.VpnProvider

class Ikev2Provider : VpnProvider<Ikev2> {
    private val instance by lazy { Ikev2() }

    override fun getKey(): CaseInsensitiveKey = Ikev2

    override fun start(context: Context) {}

    override fun getVpn(): Ikev2 = instance
}
