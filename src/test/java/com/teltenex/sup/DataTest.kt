package com.teltenex.sup

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.AppScope
import app.ad.GlobalConfig
import app.net.api.ApiService
import app.vpn.ikev2.Defaults
import app.vpn.openvpn.OpenVpnConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.teltenex.sup.manager.GlobalConfigFromCacheTask
import com.teltenex.sup.manager.GlobalConfigFromNetTask
import com.teltenex.sup.manager.VpsConfigManager
import com.teltenex.sup.manager.ad.AdManager
import com.teltenex.sup.net.model.AdCfgs
import com.teltenex.sup.net.model.AdSource
import com.teltenex.sup.net.model.GlobalConfigResponse
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A fresh list on each read, always in the order start, home, connect, report.
 */
private val adPlaces get() = listOf(AdManager.startAdSources, AdManager.homeAdSources, AdManager.connectAdSources, AdManager.reportAdSources)

// Stops the App's startup jobs (tests drive the managers) and puts back the statics the tests change
internal fun resetStatics() {
    // cancelChildren stops the jobs but leaves the scope usable for later launches.
    AppScope.scope.coroutineContext.cancelChildren()
    adPlaces.forEach { it.clear() }
    AdManager.ads.clear()
    // New instances carry no observers or values from earlier tests.
    VpsConfigManager.servers = MutableLiveData()
    VpsConfigManager.server = MutableLiveData()
    VpsConfigManager.version = 1
    Defaults.USERNAME = null
    GlobalConfig.priorityCountry = "US"
    GlobalConfig.navAdClickLimit = 10
}

@RunWith(RobolectricTestRunner::class)
class DataTest {
    companion object {
        @JvmStatic @BeforeClass
        fun server() {
            TestRig.startServer()
        }
    }

    private val server get() = TestRig.server!!
    private val api get() = GlobalContext.get().get<ApiService>()

    @Before
    fun setUp() = resetStatics()

    @After
    fun tearDown() {
        resetStatics()
        TestRig.stopKoin()
    }

    // J12: the body reaches the server encrypted+gzipped (the server decrypts it); the reply comes back decrypted
    @Test
    fun requestAndReplyGoThroughCryptInterceptor() {
        val reply = runBlocking { api.fetchGlobalConfig(JsonObject().apply { addProperty("probe", "x") }) }
        assertEquals(180, reply.configPullInterval)
        // The server records the decrypted body under "configInfo".
        assertEquals("x", JsonParser.parseString(server.received["configInfo"]!!.last()).asJsonObject["probe"].asString)
    }

    // J13: the net config sets the settings and every place's ad sources high→low by weight; the cache reloads it
    @Test
    fun globalConfigFromNetIsAppliedAndReloadedFromCache() {
        val weights = { adPlaces.map { place -> place.map { it.weight } } }
        // Starting from 0 proves the 10 below came from the config.
        GlobalConfig.navAdClickLimit = 0
        runBlocking { GlobalConfigFromNetTask().invoke(this) }
        assertEquals(10, GlobalConfig.navAdClickLimit)
        assertEquals(List(4) { listOf(70, 30) }, weights())

        // Sources are cleared, so the cache load must fill them again.
        resetStatics()
        GlobalConfig.navAdClickLimit = 0
        runBlocking { GlobalConfigFromCacheTask().invoke(this) }
        assertEquals(10, GlobalConfig.navAdClickLimit)
        assertEquals(List(4) { listOf(70, 30) }, weights())
    }

    // Missing fields keep the previous values; a place with no or empty sources keeps its sources, and later places apply
    @Test
    fun missingFieldsKeepPreviousValues() {
        GlobalConfig.configPullInterval = 5
        GlobalConfig.priorityCountry = "JP"
        adPlaces.forEach { it.add(AdSource(0, "old", 1, "int")) }
        // Home is given unsorted (10, 50), so sorting must put b first.
        val home = listOf(AdSource(0, "a", 10, "nav"), AdSource(0, "b", 50, "nav"))
        val cfgs = listOf(AdCfgs(true, home, "home"), AdCfgs(true, null, "connect"), AdCfgs(true, emptyList(), "start"),
            AdCfgs(true, home, "report"))
        GlobalConfig.applyResponse(GlobalConfig.instance,
            GlobalConfigResponse(200, null, 3, null, null, null, null, null, cfgs, null, true, true, null))
        assertEquals(5, GlobalConfig.configPullInterval)
        assertEquals("JP", GlobalConfig.priorityCountry)
        assertEquals(3, GlobalConfig.navAdClickLimit)
        // Start (empty list) and connect (null) keep "old"; home and report start with b, weight
        // 50.
        assertEquals(listOf("old", "b", "old", "b"), adPlaces.map { it.first().placeId })
    }

    // J14: a net refresh selects the priority country's server, takes the newer certificate, uploads pings and saves
    // the cache; getVpsFromLocal parses that cache (its cert_ver 2 fetches the certificate again; the asset has 1)
    @Test
    fun vpsFromNetSelectsPriorityServerTakesNewerCertAndSavesCache() {
        // Jobs already running are ignored; parsed holds once every job started after this point
        // has ended.
        val stale = AppScope.scope.coroutineContext.job.children.toSet()
        val parsed = { AppScope.scope.coroutineContext.job.children.none { it !in stale } }
        GlobalConfig.priorityCountry = "DE"
        OpenVpnConfig.profile = null
        runBlocking { VpsConfigManager.getVpsConfigFromNet() }
        assertTrue(TestRig.waitUntil(condition = parsed))
        assertEquals(3, VpsConfigManager.servers.value!!.size)
        assertEquals("DE", VpsConfigManager.server.value!!.country)
        assertEquals(2, VpsConfigManager.version)
        assertEquals("test-user", Defaults.USERNAME)
        assertTrue(OpenVpnConfig.profile != null)
        // Exactly one ping upload per net refresh.
        assertEquals(1, server.received["client/ping"]!!.size)

        resetStatics()
        runBlocking { VpsConfigManager.getVpsFromLocal() }
        assertTrue(TestRig.waitUntil(condition = parsed))
        assertEquals(2, VpsConfigManager.version)
        assertTrue(server.received["cert"]!!.size >= 2)
    }
}

@RunWith(RobolectricTestRunner::class)
class VpsFallbackTest {
    companion object {
        @JvmStatic @BeforeClass
        fun deadServer() = TestRig.pointAtDeadServer()
    }

    @After
    fun tearDown() {
        resetStatics()
        TestRig.stopKoin()
    }

    // J14: with no cache and no net the App's start takes the servers from the bundled encrypted asset, and a failed
    // net (the IP lookup too) leaves the 30-minute VPS refresh running
    @Test
    fun noCacheAndNoNetTakesServersFromAssetAndRetries() {
        VpsConfigManager.servers = MutableLiveData()
        // Not connected, so each pass of the VPS loop tries the net.
        VpsConfigManager.isConnected = false
        val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents
        // Each "VpsCfg" event counts as one net try.
        val tries = { events.toList().count { it.first == "VpsCfg" } }
        val before = tries()
        assertTrue(TestRig.waitUntil { tries() == before + 1 })
        assertEquals(listOf("US", "DE", "JP"), VpsConfigManager.servers.value!!.map { it.country })
        val mainLooper = shadowOf(Looper.getMainLooper())
        // Moving the main clock on 30 minutes lets the loop's wait end and the next try run.
        assertTrue(TestRig.waitUntil { mainLooper.idleFor(Duration.ofMinutes(30)); tries() >= before + 2 })
    }
}
