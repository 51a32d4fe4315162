package home.listeners;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.module.vpncore.base.VPN;
import com.teltenex.sup.R;
import app.binding.ActivityMainBinding;
import com.teltenex.sup.home.HomeActivity;

import androidx.lifecycle.Observer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectStateObserver implements Observer {
    public final HomeActivity activity;

    public ConnectStateObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        HomeActivity homeActivity = activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        VPN.VPNState vpnState = (VPN.VPNState) o;
        if (vpnState != null) switch (vpnState) {
            case NOT_CONNECTED:
            case CONNECT_FAIL:
                ((ActivityMainBinding) homeActivity.getBinding()).tvConnect.setText(homeActivity.getString(R.string.connect));
                LottieAnimationView connectView = ((ActivityMainBinding) homeActivity.getBinding()).connectView;
                Intrinsics.checkNotNullExpressionValue(connectView, "binding.connectView");
                Integer connectIcon = R.drawable.i_connect;
                Glide.with(connectView).load(connectIcon).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop()).into(connectView);
                View leftView = ((ActivityMainBinding) homeActivity.getBinding()).leftView;
                Intrinsics.checkNotNullExpressionValue(leftView, "binding.leftView");
                leftView.setVisibility(View.INVISIBLE);
                View rightView = ((ActivityMainBinding) homeActivity.getBinding()).rightView;
                Intrinsics.checkNotNullExpressionValue(rightView, "binding.rightView");
                rightView.setVisibility(View.INVISIBLE);
                break;
            case CONNECTING:
                ((ActivityMainBinding) homeActivity.getBinding()).tvConnect.setText(homeActivity.getString(R.string.connecting));
                View leftView2 = ((ActivityMainBinding) homeActivity.getBinding()).leftView;
                Intrinsics.checkNotNullExpressionValue(leftView2, "binding.leftView");
                leftView2.setVisibility(4);
                View rightView2 = ((ActivityMainBinding) homeActivity.getBinding()).rightView;
                Intrinsics.checkNotNullExpressionValue(rightView2, "binding.rightView");
                rightView2.setVisibility(4);
                ((ActivityMainBinding) homeActivity.getBinding()).connectView.setAnimation(R.raw.anim_connecting);
                ((ActivityMainBinding) homeActivity.getBinding()).connectView.loop(false);
                ((ActivityMainBinding) homeActivity.getBinding()).connectView.setMaxFrame(85);
                LottieAnimationView lottieAnimationView = ((ActivityMainBinding) homeActivity.getBinding()).connectView;
                ConnectLottieEndListener l = new ConnectLottieEndListener(homeActivity);
                lottieAnimationView.addAnimatorUpdateListener(l);
                ((ActivityMainBinding) homeActivity.getBinding()).connectView.playAnimation();
                break;
            case CONNECTED:
                boolean notFromConnecting = homeActivity.vpnState  != VPN.VPNState.CONNECTING;
                if (notFromConnecting) {
                    ((ActivityMainBinding) homeActivity.getBinding()).tvConnect.setText(homeActivity.getString(R.string.connected));
                    ((ActivityMainBinding) homeActivity.getBinding()).connectView.setAnimation(R.raw.anim_connected);
                    ((ActivityMainBinding) homeActivity.getBinding()).connectView.setMinProgress(1.0f);
                    ((ActivityMainBinding) homeActivity.getBinding()).connectView.playAnimation();
                    ((ActivityMainBinding) homeActivity.getBinding()).leftView.setMinProgress(1.0f);
                    ((ActivityMainBinding) homeActivity.getBinding()).leftView.playAnimation();
                    View leftView3 = ((ActivityMainBinding) homeActivity.getBinding()).leftView;
                    Intrinsics.checkNotNullExpressionValue(leftView3, "binding.leftView");
                    leftView3.setVisibility(0);
                    ((ActivityMainBinding) homeActivity.getBinding()).rightView.setMinProgress(1.0f);
                    ((ActivityMainBinding) homeActivity.getBinding()).rightView.playAnimation();
                    View rightView3 = ((ActivityMainBinding) homeActivity.getBinding()).rightView;
                    Intrinsics.checkNotNullExpressionValue(rightView3, "binding.rightView");
                    rightView3.setVisibility(0);
                }else{
                    ((ActivityMainBinding) homeActivity.getBinding()).tvConnect.setText(homeActivity.getString(R.string.connected));
                    ((ActivityMainBinding) homeActivity.getBinding()).connectView.setAnimation(R.raw.anim_connected);
                    ((ActivityMainBinding) homeActivity.getBinding()).connectView.loop(false);
                    ((ActivityMainBinding) homeActivity.getBinding()).connectView.playAnimation();
                    View leftView4 =  ((ActivityMainBinding) homeActivity.getBinding()).leftView;
                    Intrinsics.checkNotNullExpressionValue(leftView4, "binding.leftView");
                    leftView4.setVisibility(View.VISIBLE);
                    View rightView4 = ((ActivityMainBinding) homeActivity.getBinding()).rightView;
                    Intrinsics.checkNotNullExpressionValue(rightView4, "binding.rightView");
                    rightView4.setVisibility(View.VISIBLE);
                    ((ActivityMainBinding) homeActivity.getBinding()).leftView.playAnimation();
                    ((ActivityMainBinding) homeActivity.getBinding()).rightView.playAnimation();

                }

        }

        Intrinsics.checkNotNullExpressionValue(vpnState, "it");
        homeActivity.vpnState = vpnState;
    }
}
