/*
 * Drives the VPN flows from the home screen's connect button. The test binds the status service
 * and the OpenVPN and IKEv2 services by hand, then pumps the main looper and forwards each
 * started-service intent to the matching service, so the app's connect, fallback, disconnect and
 * notification paths run against them. Each test starts the test server and waits for the startup
 * to fill the host, the connect modes and the OpenVPN profile, then overrides the modes. tearDown
 * disconnects through the status service and destroys the activity before stopping Koin.
 */
package com.teltenex.sup

import android.app.Activity
import android.app.Notification
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.IPackageManager
import android.net.ConnectivityManager
import android.os.IBinder
import android.view.ViewRootImpl
import android.widget.TextView
import app.ad.GlobalConfig
import app.dialog.ActionDialog
import app.vpn.VpnStatusManager
import app.vpn.openvpn.OpenVpnConfig
import app.vpn.permission.VpnPermissionFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonParser
import com.module.ikev2.logic.CharonVpnService
import com.module.ikev2.logic.VpnStateService
import com.module.openvpn.core.OpenVPNService
import com.module.vpncore.VpnStatusService
import com.module.vpncore.base.VPN.VPNState
import com.module.vpncore.util.ServiceBindHolder
import com.teltenex.sup.app.dialog.TipDialog
import com.teltenex.sup.home.HomeActivity
import com.teltenex.sup.manager.VpsConfigManager
import com.teltenex.sup.net.model.ConnectMode
import com.teltenex.sup.net.model.Mode
import com.teltenex.sup.net.model.Server
import com.teltenex.sup.other.ResultActivity
import com.teltenex.sup.other.StartActivity
import com.teltenex.sup.server.ServerActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowTrafficStats
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

// J4 connect, J5 disconnect, J6 connected follow-ups, J11 status notification: from the home screen's connect button
// through VpnHelper, VpnStatusService and the engine stand-ins (stubs/) and back
@RunWith(RobolectricTestRunner::class)
class HomeVpnTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Services keyed by class name. pump forwards a started intent only to a service found here,
     * so removing an entry leaves that engine unstarted.
     */
    private val engines = HashMap<String, Service>()
    /**
     * The bound status service. tearDown disconnects through it, and the tests read its vpn and
     * its foreground notification.
     */
    private lateinit var status: VpnStatusService
    private lateinit var controller: ActivityController<HomeActivity>

    @Before
    fun setUp() {
        TestRig.startServer()
        // statics an earlier test may have left set; host and connectModes come back from the server
        VpnStatusManager.state = VPNState.NOT_CONNECTED
        VpsConfigManager.isConnected = false
        GlobalConfig.host = ""
        GlobalConfig.connectModes = null
        TestRig.startProviders()
        // The connect modes are overridden only after this wait, so the startup's fill from the
        // server cannot replace them.
        assertTrue(TestRig.waitUntil {
            TestRig.server!!.received.containsKey("client/ping") && GlobalConfig.host.isNotEmpty() &&
                GlobalConfig.connectModes != null && OpenVpnConfig.profile != null
        })
        // OpenVPN, then IKEv2; two specs of 10 s each, so a try outlasts the home screen's 15 s limit
        GlobalConfig.connectModes = listOf(1, 2).map { ConnectMode(it, listOf(Mode(0, 2, 10), Mode(0, 2, 10))) }
        // VpnService.Builder checks the black-listed apps with the "package" service, which Robolectric leaves out
        ShadowServiceManager.addBinderService("package", IPackageManager::class.java,
            ReflectionHelpers.createNullProxy(IPackageManager::class.java))
        // A bindService for these exact intents returns the matching service's binder.
        // CharonVpnService is only created, not made bindable, and it gets started intents only
        // through pump.
        status = bindable(VpnStatusService::class.java, Intent(app, VpnStatusService::class.java))
        bindable(OpenVPNService::class.java, Intent(app, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE))
        bindable(VpnStateService::class.java, Intent(app, VpnStateService::class.java))
        engines[CharonVpnService::class.java.name] = Robolectric.buildService(CharonVpnService::class.java).create().get()
    }

    @After
    fun tearDown() {
        // the engines' objects outlive the test: leave them disconnected
        if (::status.isInitialized) status.disconnect().let { stop -> pump(10) { stop.isCompleted } }
        if (::controller.isInitialized) controller.pause().stop().destroy()
        TestRig.stopKoin()
    }

    private fun <T : Service> bindable(type: Class<T>, intent: Intent): T {
        val service = Robolectric.buildService(type, intent).create().get()
        // Registers the binder from onBind for this intent. A bindService with an equal intent,
        // including the OpenVPN one's START_SERVICE action, then connects to this service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, type), service.onBind(intent))
        engines[type.name] = service
        return service
    }

    // Pumps the main looper and hands the services' start requests to them, as the system would
    private fun pump(seconds: Int = 20, condition: () -> Boolean) = TestRig.waitUntil(seconds) {
        // Drains every pending started-service intent on each poll. An intent whose class is not
        // in engines is dropped, and the start id passed is always 1.
        generateSequence { shadowOf(app).nextStartedService }.forEach { engines[it.component?.className]?.onStartCommand(it, 0, 1) }
        condition()
    }

    private fun home(host: String, oports: String = "tcp:443,udp:1194"): HomeActivity {
        // Set before the activity is built, so the home screen starts with this server selected.
        // The default oports include udp:1194.
        VpsConfigManager.server.value = Server("T-1", "US", 0.1f, "Test", "free", "United States", host, "us",
            oports, "udp:500,udp:4500", 0, 10f)
        controller = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
        return controller.get()
    }

    // Clicks connect and answers the system's VPN consent (VpnService.prepare gives an Intent under Robolectric)
    private fun clickConnect(home: HomeActivity, consent: Int = Activity.RESULT_OK) {
        home.binding.connectView.performClick()
        // Connect first adds a VpnPermissionFragment. Its pending startActivityForResult is then
        // answered with the given result code.
        assertTrue(pump { home.supportFragmentManager.fragments.any { it is VpnPermissionFragment } })
        shadowOf(home).receiveResult(shadowOf(home).peekNextStartedActivityForResult().intent, consent, null)
    }

    private fun connected(): HomeActivity {
        val home = home("localhost")
        clickConnect(home)
        // Waits until the status manager's state and the button text agree before the test goes
        // on.
        assertTrue(pump { VpnStatusManager.state == VPNState.CONNECTED && home.binding.tvConnect.text == "Connected" })
        return home
    }

    private fun startedActivities() = TestRig.startedIntents().map { it.component?.className }.toList()

    private fun latestDialog() = ShadowDialog.getLatestDialog() as ActionDialog

    // J4
    @Test
    fun connectButtonConnectsThroughOpenVpn() {
        connected()
        // Exactly one connection attempt: type 1 (OpenVPN), and it succeeded.
        assertEquals(listOf(1 to true), VpnStatusManager.connectionInfos.map { it.type to it.isSuccess })
    }

    @Test
    fun unresolvedServerFallsThroughOpenVpnToIkev2AndFails() {
        val home = home("no-such-host.invalid")
        clickConnect(home)
        assertTrue(pump { VpnStatusManager.state == VPNState.CONNECT_FAIL && home.binding.tvConnect.text == "Connect" })
        // Both modes were tried in order and each failed, OpenVPN (1) first and then IKEv2 (2).
        assertEquals(listOf(1 to true, 2 to true), VpnStatusManager.connectionInfos.map { it.type to it.failed })
    }

    @Test
    fun connectingFor15SecondsShowsConnectFailDialog() {
        // With no entry here, pump never calls onStartCommand for OpenVPN, so the connect stays in
        // Connecting.
        engines.remove(OpenVPNService::class.java.name) // the engine never answers
        val home = home("localhost")
        clickConnect(home)
        assertTrue(pump { home.binding.tvConnect.text == "Connecting…" })
        // Advancing 15 s reaches the home screen's connect limit. The dialog's cancel button reads
        // Try again, and confirm opens the server list for a result.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Try again", dialog.findViewById<TextView>(R.id.cancel)!!.text)
        dialog.findViewById<TextView>(R.id.confirm)!!.performClick()
        assertEquals(ServerActivity::class.java.name, shadowOf(home).nextStartedActivityForResult.intent.component!!.className)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS) // the stop waits 5 s for the silent engine
        assertTrue(pump { VpnStatusManager.state == VPNState.NOT_CONNECTED })
    }

    // A server with no OpenVPN port of the modes' protocol (udp) skips OpenVPN and connects over IKEv2; detaching
    // IKEv2 while it is connected waits until it has disconnected
    @Test
    fun serverWithoutPortsOfTheProtocolSkipsThatModeAndIkev2DetachWaitsForDisconnect() {
        // Only tcp:443 is offered, so no OpenVPN port matches the modes' udp, and connectionInfos
        // records IKEv2 (type 2) alone.
        val home = home("localhost", oports = "tcp:443")
        clickConnect(home)
        assertTrue(pump { VpnStatusManager.state == VPNState.CONNECTED && home.binding.tvConnect.text == "Connected" })
        assertEquals(listOf(2), VpnStatusManager.connectionInfos.map { it.type })

        val ikev2 = status.vpn!!
        val detach = MainScope().launch { ikev2.onDetach() }
        // One second of pumping leaves detach pending, which shows it waits while the engine is
        // still connected.
        assertFalse(pump(1) { detach.isCompleted })
        MainScope().launch { ikev2.disconnect() }
        assertTrue(pump { detach.isCompleted })
        // The engine was disconnected by hand above, so status drops it before tearDown's
        // disconnect.
        status.vpn = null
    }

    // The bind holder: the system's second onServiceConnected (service restarted) is no crash, unBind after an
    // unexpected disconnect still unbinds, and a service that can't be bound fails the bind instead of hanging it
    @Test
    fun bindHolderSurvivesReconnectUnbindsAfterDisconnectAndFailsUnbindable() {
        val holder = ServiceBindHolder<IBinder>(app)
        val intent = Intent(app, VpnStatusService::class.java)
        val name = ComponentName(app, VpnStatusService::class.java)
        // bind suspends until the connection arrives, so it is launched on the main scope and
        // pumped to completion.
        val bind = MainScope().async { holder.bind(intent) }
        assertTrue(pump { bind.isCompleted })
        val connection = shadowOf(app).boundServiceConnections.last()
        // A second onServiceConnected, as after a service restart, then an unexpected
        // onServiceDisconnected; unBind must still release this connection.
        connection.onServiceConnected(name, status.onBind(intent))
        connection.onServiceDisconnected(name)
        val unbind = MainScope().async { holder.unBind() }
        assertTrue(pump { unbind.isCompleted } && connection in shadowOf(app).unboundServiceConnections)

        // A component declared unbindable must make bind complete with an IllegalStateException
        // within 2 s instead of waiting.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, CharonVpnService::class.java))
        val failed = MainScope().async { holder.bind(Intent(app, CharonVpnService::class.java)) }
        assertTrue(pump(2) { failed.isCompleted })
        assertTrue(failed.getCompletionExceptionOrNull() is IllegalStateException)
    }

    // J4 guards: VPN consent refused, region CN, no network
    @Test
    fun connectIsRefusedWithoutConsentInCnOrWithoutNetwork() {
        val home = home("localhost")
        // Refused consent removes the permission fragment, keeps the state NOT_CONNECTED and binds
        // no service.
        clickConnect(home, Activity.RESULT_CANCELED)
        assertTrue(pump { home.supportFragmentManager.fragments.isEmpty() })
        assertEquals(VPNState.NOT_CONNECTED, VpnStatusManager.state)
        assertTrue(shadowOf(app).boundServiceConnections.isEmpty())
        GlobalConfig.locale = "CN"
        home.binding.connectView.performClick()
        assertTrue(pump { ShadowDialog.getLatestDialog() is TipDialog })
        // The locale goes back to US so the CN guard does not answer first. A null active network
        // then gives the No network toast.
        GlobalConfig.locale = "US"
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        home.binding.connectView.performClick()
        assertEquals("No network", ShadowToast.getTextOfLatestToast())
    }

    // J5
    @Test
    fun disconnectThroughConfirmDialogOpensResult() {
        val home = connected()
        // Called only to drain the intents started so far, so the check below sees just those that
        // follow the disconnect.
        startedActivities()
        home.binding.connectView.performClick()
        latestDialog().findViewById<TextView>(R.id.confirm)!!.performClick()
        assertTrue(pump { VpnStatusManager.state == VPNState.NOT_CONNECTED && home.binding.tvConnect.text == "Connect" })
        assertTrue(startedActivities().contains(ResultActivity::class.java.name))
    }

    // J6
    @Test
    fun connectedAnimationEndOpensResultUploadsStatusAndLimitsDuration() {
        // Set to 1, so advancing the looper one minute below must end the connection.
        GlobalConfig.maxConnectDuration = 1
        FirebaseAnalytics.getInstance(app).loggedEvents.clear()
        val home = connected()
        startedActivities()
        // Robolectric leaves the window hidden, so Lottie waits; shown, the left view's animation runs to its end
        (home.window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
        assertTrue(pump { ResultActivity::class.java.name in startedActivities() })
        assertTrue(pump { TestRig.server!!.received.containsKey("client/server") })
        val upload = JsonParser.parseString(TestRig.server!!.received["client/server"]!!.single()).asJsonObject
        val ports = upload["currentServer"].asJsonObject["portsInfo"].asJsonArray.map { it.asJsonObject }
        // portsInfo holds one entry, port 1194 with status 1 and type 1, each read as a string.
        assertEquals(listOf(listOf("1194", "1", "1")), ports.map { p -> listOf("port", "status", "type").map { p[it].asString } })
        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.any { it.first == "connectStatus" })
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES)
        assertTrue(pump { VpnStatusManager.state == VPNState.NOT_CONNECTED })
    }

    // J11
    @Test
    fun statusNotificationShowsStateAndTraffic() {
        ShadowTrafficStats.setTotalRxBytes(10_000)
        ShadowTrafficStats.setTotalTxBytes(5_000)
        val home = connected()
        // Between the two readings 2048 bytes came in and 1024 went out. 2048 B shows as 2.0 KB;
        // over the 2 s sample that is 1024 B/s, or 8192 bit/s, shown as 8.2 kbit/s. 1024 B shows
        // as 1.0 KB and 4096 bit/s, shown as 4.1 kbit/s.
        ShadowTrafficStats.setTotalRxBytes(12_048)
        ShadowTrafficStats.setTotalTxBytes(6_024)
        fun notification(): Notification = shadowOf(status).lastForegroundNotification
        fun lines() = notification().extras.let { it.getString(Notification.EXTRA_TITLE) to it.getString(Notification.EXTRA_TEXT) }
        // totals, then the 2 s sample as a rate
        assertTrue(pump { lines() == ("Connected" to "↓2.0 KB 8.2 kbit/s ↑1.0 KB 4.1 kbit/s") })
        // Stopping through the view model resets the notification to the app name and Not
        // connected, and a tap on it still opens StartActivity.
        home.viewModel.stopVpn()
        assertTrue(pump { lines() == ("Sup VPN" to "Not connected") })
        assertEquals(StartActivity::class.java.name, shadowOf(notification().contentIntent).savedIntent.component!!.className)
    }
}
