/*
 * On the final frame of the connect animation, opens the result screen and then starts coroutines
 * in the view model's scope. One limits how long the connection lasts, when a maximum duration is
 * configured. The other reports connection status, and its exceptions go to the logging handler.
 */
package home.listeners;

import android.animation.ValueAnimator;

import app.ad.GlobalConfig;
import com.teltenex.sup.home.HomeActivity;
import com.teltenex.sup.home.HomeViewModel;
import com.teltenex.sup.home.LimitConnectDurationTask;
import com.teltenex.sup.home.UploadConnectStatusTask;

import androidx.lifecycle.ViewModelKt;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class ConnectAnimEndListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeActivity activity;

    public ConnectAnimEndListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        if (it.getAnimatedFraction() == 1.0f) {
            activity.gotoResult();
            HomeViewModel viewModel = activity.getViewModel();
            // A maximum duration of zero or less turns the limit off, so no timer job is started.
            if (GlobalConfig.maxConnectDuration > 0) {
                // Any still-active timer from an earlier connection is cancelled before the new
                // job is stored, so only one limit runs at a time.
                Job job = viewModel.durationJob;
                if (job != null && job.isActive()) {
                    job.cancel((CancellationException) null);
                }
                viewModel.durationJob = BuildersKt.launch(
                        ViewModelKt.getViewModelScope(viewModel),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (Function2) new LimitConnectDurationTask(viewModel));
            }
            // The upload job is not kept in a field, so nothing here cancels it, and its uncaught
            // failures are only logged.
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(viewModel),
                    new LoggingExceptionHandler(CoroutineExceptionHandler.Key),
                    CoroutineStart.DEFAULT,
                    (Function2) new UploadConnectStatusTask(viewModel));
        }
    }
}
