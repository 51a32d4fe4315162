/*
 * When the boost animation reports its final frame, hides the boost view and label, brings back
 * the connect view and label, then asks the ad manager to show the "connect" ad for the activity.
 * It undoes the visibility swap that the boost click listener makes before starting playback.
 */
package home.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import app.binding.ActivityMainBinding;
import com.teltenex.sup.home.HomeActivity;
import com.teltenex.sup.manager.ad.AdManager;

/**
 * 加速动画播完后切回连接按钮并展示广告
 */
public final class BoostAnimEndListener implements ValueAnimator.AnimatorUpdateListener {
    public final ActivityMainBinding binding;
    public final HomeActivity activity;

    public BoostAnimEndListener(ActivityMainBinding binding, HomeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        if (it.getAnimatedFraction() == 1.0f) {
            binding.boostView.setVisibility(View.INVISIBLE);
            binding.tvBoost.setVisibility(View.INVISIBLE);
            binding.connectView.setVisibility(View.VISIBLE);
            binding.tvConnect.setVisibility(View.VISIBLE);
            AdManager.INSTANCE.showAd("connect", activity);
        }
    }
}
