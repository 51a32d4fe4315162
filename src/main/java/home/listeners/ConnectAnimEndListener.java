package home.listeners;

import android.animation.ValueAnimator;

import app.ad.GlobalConfig;
import com.teltenex.sup.home.HomeActivity;
import com.teltenex.sup.home.HomeActivity$gotoResult$1;
import com.teltenex.sup.home.HomeViewModel;
import com.teltenex.sup.home.HomeViewModel$limitConnectDuration$2;
import com.teltenex.sup.home.HomeViewModel$uploadConnectStatus$2;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Job;

public final class ConnectAnimEndListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeActivity activity;

    public ConnectAnimEndListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        HomeActivity homeActivity = activity;
        int classInit = HomeActivity.$r8$clinit;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        boolean z = Float.compare(it.getAnimatedFraction(), 1.0f) == 0;
        if (z) {
            i.g.b.e.d.g0(
                    h.q.l.a(homeActivity),
                    null, null,
                    new HomeActivity$gotoResult$1(homeActivity, null),
                    3, null);
            HomeViewModel viewModel = homeActivity.getViewModel();
            Objects.requireNonNull(viewModel);
            GlobalConfig globalConfig = GlobalConfig.instance;
            if (GlobalConfig.maxConnectDuration > 0) {
                Job job = viewModel.durationJob;
                if (job != null && job.a()) {
                    i.g.b.e.d.p(job,null,1,null);
                }
                viewModel.durationJob = i.g.b.e.d.g0(
                        h.i.b.d.D(viewModel),
                        null, null,
                        new HomeViewModel$limitConnectDuration$2(viewModel, null),
                        3, null);
            }
            HomeViewModel viewModel2 = homeActivity.getViewModel();
            Objects.requireNonNull(viewModel2);
            i.g.b.e.d.g0(
                    h.i.b.d.D(viewModel2),
                    new LoggingExceptionHandler(CoroutineExceptionHandler.Key.f),
                    null,
                    new HomeViewModel$uploadConnectStatus$2(viewModel2, null),
                    2, null);
        }
    }
}
