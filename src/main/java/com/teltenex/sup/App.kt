/*
 * Configures process-wide services once at startup: Adjust attribution, activity tracking,
 * CryptUtils, Timber debug logging and Koin with baseModule. It then sets the notification icon
 * and the activity class used by VPN notifications before launching ScheduleTask in AppScope.
 */
package com.teltenex.sup

import android.app.Application
import app.AppScope
import app.ad.ErrorLogHandler
import app.lifecycle.ActivityTracker
import app.vpn.VpnNotifier
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.crypt.CryptUtils
import com.module.vpncore.impl.DefaultNotificationFactory
import com.teltenex.sup.base.baseModule
import com.teltenex.sup.manager.ScheduleTask
import com.teltenex.sup.other.StartActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber
import kotlin.jvm.internal.Ref

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Adjust.onCreate(AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION))
        // A mutable int box handed to ActivityTracker, so the tracker can update it in place.
        val count = Ref.IntRef()

        registerActivityLifecycleCallbacks(ActivityTracker(count, this))
        CryptUtils.init(this)
        Timber.plant(Timber.DebugTree())

        startKoin {
            androidContext(this@App)
            modules(baseModule)
        }

        DefaultNotificationFactory.notificationIcon = R.drawable.i_logo

        VpnNotifier.activityClass = StartActivity::class.java

        // Launched last, after Koin and the notification settings are in place.
        AppScope.scope.launch(ErrorLogHandler(CoroutineExceptionHandler.Key), block = ScheduleTask())
    }
}
