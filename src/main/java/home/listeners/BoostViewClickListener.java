package home.listeners;

import android.view.View;
import android.widget.TextView;

import app.binding.ActivityMainBinding;
import com.teltenex.sup.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BoostViewClickListener implements View.OnClickListener {
    public final ActivityMainBinding binding;

    public BoostViewClickListener(ActivityMainBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        ActivityMainBinding $this$anonymous = binding;
        Intrinsics.checkNotNullParameter($this$anonymous, "$this_with");
        if (!$this$anonymous.boostView.isAnimating()) {
            View connectView = $this$anonymous.connectView;
            Intrinsics.checkNotNullExpressionValue(connectView, "connectView");
            connectView.setVisibility(View.INVISIBLE);
            TextView tvConnect = $this$anonymous.tvConnect;
            Intrinsics.checkNotNullExpressionValue(tvConnect, "tvConnect");
            tvConnect.setVisibility(View.INVISIBLE);
            View wrapContentLottieView = $this$anonymous.boostView;
            Intrinsics.checkNotNullExpressionValue(wrapContentLottieView, "boostView");
            wrapContentLottieView.setVisibility(0);
            TextView tvBoost = $this$anonymous.tvBoost;
            Intrinsics.checkNotNullExpressionValue(tvBoost, "tvBoost");
            tvBoost.setVisibility(0);
            $this$anonymous.boostView.playAnimation();
        }

    }
}
