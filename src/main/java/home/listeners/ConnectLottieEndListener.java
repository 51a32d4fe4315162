package home.listeners;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.utils.LottieValueAnimator;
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
        int i = HomeActivity.$r8$clinit;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        boolean z = Float.compare(it.getAnimatedFraction(), 1.0f) == 0;
        if (z) {
            LottieDrawable animationDrawable = ((ActivityMainBinding) baseActivity.getBinding()).connectView.l;
            animationDrawable.h.f.clear();
            LottieValueAnimator animationValueAnimator = animationDrawable.h;
            ValueAnimator.AnimatorUpdateListener animatorUpdateListener = animationDrawable.n;
            animationValueAnimator.f.add(animatorUpdateListener);
            ((ActivityMainBinding) baseActivity.getBinding()).connectView.l.setMinAndMaxFrame(85, 100);
            ((ActivityMainBinding) baseActivity.getBinding()).connectView.f(true);
            ((ActivityMainBinding) baseActivity.getBinding()).connectView.h();
        }

    }
}
