package home.listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import app.binding.ActivityMainBinding;
import com.teltenex.sup.home.HomeActivity;
import com.teltenex.sup.manager.ad.AdManager;

import kotlin.jvm.internal.Intrinsics;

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
        ActivityMainBinding $this$anonymous = binding;
        HomeActivity mainActivity = activity;
        Intrinsics.checkNotNullParameter($this$anonymous, "$this_with");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        boolean z = Float.compare(it.getAnimatedFraction(), 1.0f) == 0;
        if (z) {
            View boostView = $this$anonymous.boostView;
            Intrinsics.checkNotNullExpressionValue(boostView, "boostView");
            boostView.setVisibility(4);
            TextView tvBoost = $this$anonymous.tvBoost;
            Intrinsics.checkNotNullExpressionValue(tvBoost, "tvBoost");
            tvBoost.setVisibility(4);
            View connectView = $this$anonymous.connectView;
            Intrinsics.checkNotNullExpressionValue(connectView, "connectView");
            connectView.setVisibility(0);
            TextView tvConnect = $this$anonymous.tvConnect;
            Intrinsics.checkNotNullExpressionValue(tvConnect, "tvConnect");
            tvConnect.setVisibility(0);
            AdManager.INSTANCE.showAd("connect", mainActivity);
        }
    }
}
