/*
 * Tracks how many activities are started, through a counter held by reference, to spot a return
 * from the background and then relaunch StartActivity in a new task with the "goto_previous"
 * extra; resume and pause events are forwarded to Adjust.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.teltenex.sup.App
import com.teltenex.sup.other.StartActivity
import kotlin.jvm.internal.Ref

class ActivityTracker(@JvmField val activeCount: Ref.IntRef,
                               @JvmField val app: App) 
    : Application.ActivityLifecycleCallbacks {
    // Set when the last started activity stopped for good (not for a configuration change)
    private var inBackground = false

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    
    override fun onActivityStarted(activity: Activity) {
        // Raised before the check, so the first start after all activities stopped reads 1.
        activeCount.element++

        // First started activity after all were stopped: the app came back from background
        if (activeCount.element == 1 && inBackground && activity.javaClass.simpleName != "PrivacyActivity") {
            timber.log.Timber.d("Switch from background to foreground")

            // An Application context has no task of its own, so NEW_TASK is required to start an
            // activity from it.
            app.startActivity(Intent(app, StartActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("goto_previous", true)
            })
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {
        // A rotation stops and then restarts the activity with isChangingConfigurations true, so
        // inBackground is set false and no relaunch follows.
        activeCount.element--
        inBackground = activeCount.element == 0 && !activity.isChangingConfigurations
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
