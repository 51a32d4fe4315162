package com.teltenex.sup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teltenex.sup.other.StartActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The README's start command: App, then the manifest's launcher activity, inside Robolectric (the host here),
// against the stand-in API server of stubs/; prints the screen the app lands on.
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @After
    fun tearDown() {
        TestRig.stopKoin()
        // This test started its own server, so it stops it too.
        TestRig.server?.stop()
    }

    @Test
    fun start() {
        val server = TestRig.startServer()
        println("API stand-in server: ${server.url()}")
        // Before the launcher, as on a device, so VpnInitializer has run.
        TestRig.startProviders()
        println("Application: ${RuntimeEnvironment.getApplication().javaClass.name}")
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        println("Launcher: ${start.javaClass.name}")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Takes every intent started so far, newest first.
        val started = generateSequence { app.nextStartedActivity }.toList()
        // ActivityTracker also reopens the splash (goto_previous) when the first activity starts
        val next = started.firstOrNull { !it.getBooleanExtra("goto_previous", false) }
        // No other screen was started, so the app stayed on the splash.
        val landed: Activity = if (next == null) start
        else Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        println("Landed on: ${landed.javaClass.name}")
        printTexts(landed.window.decorView)
    }

    private fun printTexts(view: View) {
        // Only visible, non-blank text; hidden views would print screens the user cannot see.
        if (view is TextView && view.isShown && view.text.isNotBlank()) println("  | ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
