/*
 * Exercises the app's screens with the API pointed at a dead port, so startup calls fail at once.
 * It covers privacy consent on first start, the splash and its timing, the reopen after returning
 * from the background, the result screen's rating and app list, the repair checks, a long shell
 * command and the settings rows. Activities are opened from their component names, mostly from
 * intents the previous screen started, which each test reads in start order. Shared state sits in
 * the Koin SharedPreferences and in the GlobalConfig and AdManager statics, which each test sets
 * itself.
 */
package com.teltenex.sup

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.ad.FlagHolder
import app.ad.GlobalConfig
import app.shell.ShellExecutor
import app.vpn.VpnStatusManager
import com.module.vpncore.base.VPN.VPNState
import com.teltenex.sup.home.HomeActivity
import com.teltenex.sup.manager.ad.AdManager
import com.teltenex.sup.net.model.AdSource
import com.teltenex.sup.net.model.Server
import com.teltenex.sup.other.*
import com.tools.base.ext.CoroutineHelper
import com.teltenex.sup.TestRig.idle
import org.junit.After
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// J2, J3, J8, J9, J10; the app's startup calls to the API fail fast against a dead port
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    companion object {
        @JvmStatic @BeforeClass
        fun noServer() = TestRig.pointAtDeadServer()
    }

    @After
    fun tearDown() = TestRig.stopKoin()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The tail every store link must end with: id= followed by this package's name. The rating and
     * share links are checked against it.
     */
    private val store get() = "id=" + app.packageName
    private fun prefs() = GlobalContext.get().get<SharedPreferences>()
    private fun server(host: String = "localhost") =
        Server("de1", "DE", 0f, "Berlin", "g", "Germany", host, "", "443", "1194", 0, 120f)
    // started activities in start order
    private fun started() = TestRig.startedIntents().reversed()
    /**
     * Builds the activity class named by the intent's component and runs it through setup, so an
     * intent read from started() can be opened as a screen.
     */
    private fun <T : Activity> open(intent: Intent) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    private inline fun <reified T : Activity> open(build: Intent.() -> Unit = {}) = open<T>(Intent(app, T::class.java).apply(build))

    @Test
    fun firstStartAsksPrivacyConsent() {
        // With no first_start stored, StartActivity finishes at once and starts PrivacyActivity,
        // the single intent read next.
        assertTrue(open<StartActivity>().isFinishing)
        val privacyIntent = started().single()
        val privacy = open<PrivacyActivity>(privacyIntent)
        // Agreeing stores first_start false, starts StartActivity again and finishes. Closing a
        // second copy only finishes.
        privacy.binding.tvAgree.performClick()
        assertFalse(prefs().getBoolean("first_start", true))
        assertEquals(StartActivity::class.java.name, started().single().component!!.className)
        assertTrue(privacy.isFinishing)

        val other = open<PrivacyActivity>(privacyIntent)
        other.binding.ivClose.performClick()
        assertTrue(other.isFinishing && started().isEmpty())
    }

    private fun splash(ads: Boolean, previous: Boolean = false): StartActivity {
        // first_start false skips the privacy screen. All ad lists and loaded ads are cleared, so
        // only the units added here count.
        prefs().edit().putBoolean("first_start", false).commit()
        GlobalConfig.startPageDuration = 3
        AdManager.startAdSwitch = true
        AdManager.homeAdSwitch = true
        AdManager.ads.clear()
        with(AdManager) { listOf(startAdSources, homeAdSources, connectAdSources, reportAdSources) }.forEach { it.clear() }
        if (ads) {
            AdManager.startAdSources += AdSource(0, "start-unit", 1, "int")
            AdManager.homeAdSources += AdSource(0, "home-unit", 1, "nav")
        }
        return open { putExtra("goto_previous", previous) }
    }

    private fun homeOpened() = started().any { it.component?.className == HomeActivity::class.java.name }

    @Test
    fun splashGoesHomeOnceStartAndHomeAdsLoad() {
        val start = splash(ads = true)
        // With one start unit and one home unit present, idling lets the splash open home and
        // finish.
        idle()
        assertTrue(homeOpened() && start.isFinishing)
    }

    @Test
    fun splashWithoutAdsWaitsStartPageDurationOrReturnsToPrevious() {
        val start = splash(ads = false)
        // No ads: after 2500 the 3 s startPageDuration has not run out. 600 more makes 3100, past
        // it, and home opens.
        idle(2500)
        assertFalse(homeOpened() || start.isFinishing)
        idle(600)
        assertTrue(homeOpened() && start.isFinishing)

        // With goto_previous the splash finishes after the same wait without opening home.
        val previous = splash(ads = false, previous = true)
        idle(3100)
        assertTrue(previous.isFinishing)
        assertFalse(homeOpened())
    }

    // J3: coming back from the background (ActivityTracker) reopens the splash, which returns to the previous screen;
    // a cold start or a rotation does not
    @Test
    fun returningFromBackgroundReopensSplash() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        // A rotation (recreate) starts nothing. A stop followed by a start, as after the
        // background, starts the splash with goto_previous true.
        settings.recreate()
        assertTrue(TestRig.startedIntents().isEmpty())
        settings.pause().stop().start()
        val splash = shadowOf(app).nextStartedActivity
        assertEquals(StartActivity::class.java.name, splash.component!!.className)
        assertTrue(splash.getBooleanExtra("goto_previous", false))
    }

    @Test
    fun resultShowsServerRatesOnceAndSavesBlackListOnce() {
        // Both switches are on, so the result screen saves the installed app list, which here
        // holds this package and com.android.vending.
        FlagHolder.enabled = true
        GlobalConfig.proxyBlackApp = true
        val result = open<ResultActivity> { putExtra("connect_server", server()) }
        assertEquals("Germany", result.binding.tvCountry.text.toString())
        assertEquals("Berlin", result.binding.tvCity.text.toString())
        assertTrue(CoroutineHelper.getAppList(app).containsAll(listOf(app.packageName, "com.android.vending")))

        // the user taps the last star: stored, the row goes, the store page opens
        assertEquals(View.VISIBLE, result.binding.rateLayout.visibility)
        val bar = result.binding.ratingBar
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A down and then an up, 5 px in from the bar's right end, pick the last star.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.width - 5f, 5f, 0))
        assertFalse(prefs().getBoolean("first_show_rate", true))
        assertEquals(View.GONE, result.binding.rateLayout.visibility)
        with(started().single()) { assertTrue(action == Intent.ACTION_VIEW && dataString!!.endsWith(store)) }

        // a second result screen neither saves the list again nor offers the rating
        CoroutineHelper.saveAppList(app, emptySet())
        val again = open<ResultActivity> { putExtra("connect_server", server()) }
        assertTrue(CoroutineHelper.getAppList(app).isEmpty())
        assertEquals(View.GONE, again.binding.rateLayout.visibility)
    }

    /**
     * The text with the label's string removed from the front, so the row's value can be compared
     * on its own.
     */
    private fun TextView.value(label: Int) = text.toString().removePrefix(context.getString(label)).trim()

    @Test
    fun repairMeasuresReachableHostAndMarksUnreachableOne() {
        VpnStatusManager.state = VPNState.NOT_CONNECTED
        val ok = open<RepairActivity> { putExtra("current_server", server()) }
        val bad = open<RepairActivity> { putExtra("current_server", server("unresolvable.invalid")) }
        // the checks mix real-time waits (launchWhenCreated) with looper work: pump both until the result shows
        val done = setOf(app.getString(R.string.ok), app.getString(R.string.fix_it))
        // Up to 600 rounds of idle(250) plus 20 ms of real sleep, stopping once both screens show
        // OK or Fix it.
        for (i in 0 until 600) {
            if (listOf(ok, bad).all { it.binding.tvResult.text.toString() in done }) break
            idle(250)
            Thread.sleep(20)
        }
        with(ok.binding) {
            assertTrue(tvResult.text.toString() in done)
            assertNotEquals(app.getString(R.string.no_network), netType.value(R.string.network_type))
            assertTrue(netLatency.value(R.string.latency).removeSuffix("ms").toInt() < 1000)
            assertEquals("0%", netLoss.value(R.string.packet_loss))
            assertEquals(app.getString(R.string.secure), netDnsLeak.value(R.string.dns_leak_test))
            assertEquals(app.getString(R.string.success), netFirewall.value(R.string.bypassing_firewall))
        }
        // The unresolvable host reads 1000ms and 100% loss, the values for a host that never
        // answers.
        assertEquals("1000ms", bad.binding.netLatency.value(R.string.latency))
        assertEquals("100%", bad.binding.netLoss.value(R.string.packet_loss))
        // the network is up but the VPN is not connected
        assertTrue(ok.netConnected && !ok.vpnConnected)
    }

    // J9's ping: an output larger than the pipe holds is read whole
    @Test(timeout = 30_000)
    fun shellCommandWithLongOutputReturnsIt() {
        // seq prints 1 to 30000. The expected tail is 29999 and 30000 run together, so the result
        // must join the lines with nothing between them and end without a newline, and the whole
        // output must be read for 30000 to appear.
        assertTrue(ShellExecutor.runCommand("seq 1 30000").endsWith("2999930000"))
    }

    @Test
    fun settingsRowsOpenAboutBrowserShareAndStore() {
        val browser = ComponentName("com.browser", "com.browser.Main")
        // Registers a browser that handles http VIEW intents, so the privacy row's link resolves
        // to an activity.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        val setting = open<SettingActivity>()
        with(setting.binding) {
            tvAbout.performClick()
            val about = open<AboutUsActivity>(started().single())
            val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
            assertFalse(version.isNullOrBlank())
            assertEquals(version, about.binding.tvVersion.text.toString())
            assertEquals(app.getString(R.string.contact), about.binding.tvContact.text.toString())
            about.binding.ivReturn.performClick()
            assertTrue(about.isFinishing)

            tvPrivacy.performClick()
            tvShare.performClick()
            tvFeedback.performClick()
            // Three intents in start order: the privacy link, the share chooser wrapping a text
            // that ends in the store link, and the store page.
            val (privacy, share, rate) = started()
            assertTrue(privacy.action == Intent.ACTION_VIEW && privacy.data!!.scheme == "http")
            assertEquals(Intent.ACTION_CHOOSER, share.action)
            val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(store))
            assertTrue(rate.action == Intent.ACTION_VIEW && rate.dataString!!.endsWith(store))

            ivClose.performClick()
            assertTrue(setting.isFinishing)
        }
    }
}
