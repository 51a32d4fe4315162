/*
 * Animation update hook that switches a Lottie view to a looping frame range and restarts it once
 * the animation reaches its end.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LottieAnimationView view;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Only an update whose fraction is exactly 1.0 changes the view; every earlier update does
        // nothing.
        if (animator.getAnimatedFraction() == 1.0F) {
            // Keep looping the frame range 251..350 once the intro has played
            view.setMinAndMaxFrame(251, 350);
            view.loop(true);
            view.playAnimation();
        }
    }

    public LottieAnimatorListener(LottieAnimationView view) {
        this.view = view;
    }
}
