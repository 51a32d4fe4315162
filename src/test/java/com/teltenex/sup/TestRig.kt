package com.teltenex.sup

import android.os.Looper
import app.server.ApiServer
import androidx.startup.InitializationProvider
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths
import java.time.Duration

// Shared test plumbing: the stand-in API server (stubs/app/server) and main-looper pumping
object TestRig {
    /**
     * Null while the API points at the dead port.
     */
    var server: ApiServer? = null

    // Starts the stand-in server on a free port and points the app's API base URL setting at it
    fun startServer(dataDir: String = "stubs/app/server/data"): ApiServer {
        // Only one server runs at a time.
        server?.stop()
        // Port 0 lets the system pick a free port.
        val started = ApiServer(Paths.get(dataDir), 0)
        started.start()
        // Must be set before the app starts, or it keeps the old address.
        System.setProperty("api.base.url", started.url())
        server = started
        return started
    }

    // Points the API at a port where nothing listens
    fun pointAtDeadServer() {
        server?.stop()
        server = null
        // Connections are refused at once, so startup requests fail without waiting.
        System.setProperty("api.base.url", "http://localhost:9/")
    }

    fun stopKoin() = GlobalContext.stopKoin()

    // The host starts the manifest's providers (androidx.startup runs VpnInitializer); Robolectric does it on request
    fun startProviders() {
        // The authority is the package name plus ".androidx-startup", the name androidx.startup
        // gives its provider.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.teltenex.sup.androidx-startup")
    }

    // Runs the main looper's tasks due within the next ms milliseconds
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // Takes every activity intent the app has started since the last call, newest first
    fun startedIntents() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    // Runs the main looper until the condition holds or the time runs out
    fun waitUntil(seconds: Int = 20, condition: () -> Boolean): Boolean {
        // A real-time deadline, since replies arrive on other threads and the looper clock alone
        // would not let them come in.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        // One last check so a condition met during the final sleep still counts.
        return condition()
    }
}
