/*
 * Animation update hook for the repair screen that makes the result text visible when the
 * animation reaches a fraction of exactly 1.0.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import com.teltenex.sup.other.RepairActivity;

public final class RepairAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final RepairActivity activity;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (animator.getAnimatedFraction() == 1.0F) {
            // Earlier updates leave the result view with whatever visibility it already had.
            View tvResult = activity.getBinding().tvResult;
            tvResult.setVisibility(View.VISIBLE);
        }
    }

    public RepairAnimatorListener(RepairActivity activity) {
        this.activity = activity;
    }
}
