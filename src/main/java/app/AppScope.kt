package app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// The app-wide scope of the startup and config jobs
object AppScope {
    /**
     * SupervisorJob keeps one failed child job from cancelling the other jobs.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
