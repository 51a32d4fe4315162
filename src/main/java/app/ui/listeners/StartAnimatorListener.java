/*
 * Animation update hook for the start screen that asks the activity to show its ad when the
 * animation reaches a fraction of exactly 1.0.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

import com.teltenex.sup.other.StartActivity;

public final class StartAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final StartActivity activity;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (animator.getAnimatedFraction() == 1.0F) {
            // Earlier updates do nothing, so the ad is requested only from the final update.
            activity.showAd();
        }
    }

    public StartAnimatorListener(StartActivity activity) {
        this.activity = activity;
    }
}
