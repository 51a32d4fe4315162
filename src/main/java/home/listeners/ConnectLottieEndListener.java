package home.listeners;

import android.animation.ValueAnimator;

import com.teltenex.sup.base.BaseActivity;
import app.binding.ActivityMainBinding;
import com.teltenex.sup.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectLottieEndListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeActivity activity;

    public ConnectLottieEndListener(HomeActivity activity) {
        this.activity = activity;
    }
    /**
     * 动画播完后移除本监听，改为在 85-100 帧之间播放
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        BaseActivity baseActivity = activity;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        boolean z = Float.compare(it.getAnimatedFraction(), 1.0f) == 0;
        if (z) {
            // drops this listener; the drawable keeps its own progress listener
            ((ActivityMainBinding) baseActivity.getBinding()).connectView.removeAllUpdateListeners();
            ((ActivityMainBinding) baseActivity.getBinding()).connectView.setMinAndMaxFrame(85, 100);
            ((ActivityMainBinding) baseActivity.getBinding()).connectView.loop(true);
            ((ActivityMainBinding) baseActivity.getBinding()).connectView.playAnimation();
        }

    }
}
