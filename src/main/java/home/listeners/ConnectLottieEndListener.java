/*
 * Once the one-shot connecting animation reaches its end, removes the view's update listeners and
 * restarts the animation, looping over frames 85 to 100.
 */
package home.listeners;

import android.animation.ValueAnimator;

import com.teltenex.sup.home.HomeActivity;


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
        if (it.getAnimatedFraction() == 1.0f) {
            // drops this listener; the drawable keeps its own progress listener
            activity.getBinding().connectView.removeAllUpdateListeners();
            // Frame 85 is the max frame set before the first run, so the loop picks up exactly
            // where the intro stopped.
            activity.getBinding().connectView.setMinAndMaxFrame(85, 100);
            activity.getBinding().connectView.loop(true);
            activity.getBinding().connectView.playAnimation();
        }

    }
}
