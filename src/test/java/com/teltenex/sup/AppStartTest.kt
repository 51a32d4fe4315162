/*
 * Checks a cold start end to end: the App and its providers start, then the scheduled tasks reach
 * the local test server and fill the global config, the start ad sources, the server list and the
 * IKEv2 username. The server starts once for the class, and Koin is stopped after each test.
 */
package com.teltenex.sup

import app.ad.GlobalConfig
import app.vpn.VpnNotifier
import app.vpn.ikev2.Defaults
import app.vpn.traffic.AppBlackList
import com.module.ikev2.Ikev2
import com.module.openvpn.OpenVpn
import com.teltenex.sup.manager.VpsConfigManager
import com.teltenex.sup.manager.ad.AdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestRig.startServer()
        }
    }

    @After
    fun tearDown() = TestRig.stopKoin()

    // J1: App.onCreate and VpnInitializer start everything; the scheduled tasks fill config and servers from the server
    @Test
    fun appStartFillsConfigAndServersFromServer() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        TestRig.startProviders()
        // earlier tests in this JVM may have left these filled: the startup below must fill them again
        GlobalConfig.locale = ""
        GlobalConfig.host = ""
        AdManager.startAdSources.clear()
        Defaults.USERNAME = null
        // Set to 1 so that reading 2 at the end shows the startup fetched a newer VPS config
        // instead of keeping the old one.
        VpsConfigManager.version = 1
        assertTrue(VpnNotifier.providers.containsKey(OpenVpn))
        assertTrue(VpnNotifier.providers.containsKey(Ikev2))
        assertTrue(AppBlackList.blackList.isNotEmpty())

        // Waits until the server has seen a client/ping request before checking the locale and
        // host that the same startup sets.
        assertTrue(TestRig.waitUntil { TestRig.server!!.received.containsKey("client/ping") })
        assertEquals("US", GlobalConfig.locale)
        assertEquals("127.0.0.1", GlobalConfig.host)
        assertTrue(TestRig.waitUntil { AdManager.startAdSources.isNotEmpty() })
        // Two sources, sorted high to low by weight: 70 before 30.
        assertEquals(listOf(70, 30), AdManager.startAdSources.map { it.weight })
        assertEquals(3, VpsConfigManager.servers.value!!.size)
        assertEquals(GlobalConfig.priorityCountry, VpsConfigManager.server.value!!.country)
        assertTrue(TestRig.waitUntil { Defaults.USERNAME != null })
        assertEquals(2, VpsConfigManager.version)
    }
}
