/*
 * Robolectric tests of the server list screen. The class starts the local API server once. Each
 * test then opens ServerActivity and waits for startup's ping upload. It then swaps
 * VpsConfigManager's servers for three fixed ones and sets the connected flag. Tests tap rows,
 * dialog buttons and refresh, then check the rows, the result intent and code, finishing, and how
 * many ServerEvent posts Disconnects counted. tearDown unregisters the subscriber, clears the
 * connected flag and stops Koin.
 */
package com.teltenex.sup

import android.view.View
import app.binding.ItemServerBinding
import app.ui.server.ServerEvent
import com.teltenex.sup.base.view.BaseBindingAdapter.BaseBindingHolder
import com.teltenex.sup.manager.VpsConfigManager
import com.teltenex.sup.net.model.Server
import com.teltenex.sup.server.ServerActivity
import com.teltenex.sup.TestRig.idle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// J7: the server list, against the stand-in API server
@RunWith(RobolectricTestRunner::class)
class ServerListTest {
    companion object {
        @JvmStatic @BeforeClass
        fun server() { TestRig.startServer() }
    }

    // counts the disconnect requests the list posts
    class Disconnects {
        var count = 0
        @Subscribe fun on(event: ServerEvent) { count++ }
    }

    private val disconnects = Disconnects()
    /**
     * The last argument is 100f + 100 * i, so Dallas gets 100, Berlin 200 and Tokyo 300; the first
     * test checks that row 1's delay text contains 200.
     */
    private val own = listOf("US" to "Dallas", "DE" to "Berlin", "JP" to "Tokyo").mapIndexed { i, (country, city) ->
        Server(city, country, 0f, city, "g", country, "localhost", "", "443", "1194", 0, 100f + 100 * i)
    }

    @Before
    fun setUp() = EventBus.getDefault().register(disconnects)

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(disconnects)
        VpsConfigManager.isConnected = false
        TestRig.stopKoin()
    }

    /**
     * Counts the request bodies the server recorded for that path, or 0 before the first one; it
     * needs the server started in server().
     */
    private fun requests(path: String) = TestRig.server!!.received[path]?.size ?: 0

    // opens the list once the app's startup has published the server's list (it uploads pings last), then shows ours
    private fun open(connected: Boolean = false): ServerActivity {
        VpsConfigManager.isConnected = false
        // The server is shared by every test in the class, so this baseline makes the wait below
        // require a ping sent by this activity's startup, not by an earlier one.
        val pings = requests("client/ping")
        val activity = Robolectric.buildActivity(ServerActivity::class.java).setup().get()
        assertTrue(TestRig.waitUntil { requests("client/ping") > pings })
        // The fixed list and the connected flag are set only after startup has finished, so
        // startup's own loading can't overwrite them.
        VpsConfigManager.servers.value = own
        VpsConfigManager.isConnected = connected
        // Runs the main-looper work posted by the value change, so the rows exist before a test
        // reads them.
        idle()
        return activity
    }

    private fun ServerActivity.row(position: Int) =
        binding.recyclerView.findViewHolderForAdapterPosition(position) as BaseBindingHolder
    private fun dialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()
    private fun ServerActivity.returned() = shadowOf(this).resultIntent.getSerializableExtra("selected_server") as Server

    @Test
    fun listMarksFastestAndTapReturnsServer() {
        val activity = open()
        assertEquals(3, activity.binding.recyclerView.adapter!!.itemCount)
        with(activity.row(0).binding as ItemServerBinding) {
            assertTrue(itemFastest.visibility == View.VISIBLE && itemCity.visibility == View.INVISIBLE)
        }
        with(activity.row(1).binding as ItemServerBinding) {
            assertEquals(View.INVISIBLE, itemFastest.visibility)
            assertEquals("DE-Berlin", itemCity.text.toString())
            assertTrue(itemDelay.text.contains("200"))
        }
        activity.row(1).itemView.performClick()
        idle()
        assertEquals(1000, shadowOf(activity).resultCode)
        assertTrue(activity.returned().city == "Berlin" && activity.returned().selected)
        assertTrue(activity.isFinishing)
        assertEquals(0, disconnects.count)
    }

    @Test
    fun tapWhileConnectedAsksThenDisconnectsAndReturnsServer() {
        val activity = open(connected = true)
        activity.row(2).itemView.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        dialogButton(R.id.cancel)
        assertFalse(ShadowDialog.getLatestDialog().isShowing || activity.isFinishing)

        activity.row(2).itemView.performClick()
        dialogButton(R.id.confirm)
        // Advances the main looper by 500 ms, so work scheduled after the confirm runs before the
        // checks.
        idle(500)
        assertEquals(1, disconnects.count)
        assertEquals(1000, shadowOf(activity).resultCode)
        assertEquals("Tokyo", activity.returned().city)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refreshLoadsServersFromNetAndAsksFirstWhenConnected() {
        val activity = open()
        val lists = requests("new/vpslist")
        activity.binding.ivRefresh.performClick()
        // Both conditions are needed: a new list request, and the reply actually replacing the
        // fixed list.
        assertTrue(TestRig.waitUntil { requests("new/vpslist") > lists && VpsConfigManager.servers.value != own })
        assertTrue(TestRig.waitUntil { !activity.binding.refreshLayout.isRefreshing })
        assertEquals(VpsConfigManager.servers.value!!.size, activity.binding.recyclerView.adapter!!.itemCount)

        VpsConfigManager.isConnected = true
        activity.binding.ivRefresh.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        dialogButton(R.id.confirm)
        // Confirm posts the disconnect event at once, so this is checked before any waiting.
        assertEquals(1, disconnects.count)
        // Greater than lists + 1 means a second list request followed the first refresh's request.
        assertTrue(TestRig.waitUntil { requests("new/vpslist") > lists + 1 })
    }
}
