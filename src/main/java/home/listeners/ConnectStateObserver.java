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
        int i =  HomeActivity.$r8$clinit;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        VPN.VPNState vpnState = (VPN.VPNState) o;
        switch (vpnState == null ? -1: HomeActivity.VpnStateSwitchMap.$SwitchMap$com$module$vpncore$base$VPN$VPNState[vpnState.ordinal()]) {
            case 1:
            case 2:
                ((ActivityMainBinding) homeActivity.getBinding()).tvConnect.setText(homeActivity.getString(R.string.connect));
                LottieAnimationView connectView = ((ActivityMainBinding) homeActivity.getBinding()).connectView;
                Intrinsics.checkNotNullExpressionValue(connectView, "binding.connectView");
                Integer connectIcon = R.drawable.i_connect;
                Glide.with(connectView).load(connectIcon).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), true).into(connectView);
                View leftView = ((ActivityMainBinding) homeActivity.getBinding()).leftView;
                Intrinsics.checkNotNullExpressionValue(leftView, "binding.leftView");
                leftView.setVisibility(View.INVISIBLE);
                View rightView = ((ActivityMainBinding) homeActivity.getBinding()).rightView;
                Intrinsics.checkNotNullExpressionValue(rightView, "binding.rightView");
                rightView.setVisibility(View.INVISIBLE);
                break;
            case 3:
                ((ActivityMainBinding) homeActivity.getBinding()).tvConnect.setText(homeActivity.getString(R.string.connecting));
                View leftView2 = ((ActivityMainBinding) homeActivity.getBinding()).leftView;
                Intrinsics.checkNotNullExpressionValue(leftView2, "binding.leftView");
                leftView2.setVisibility(4);
                View rightView2 = ((ActivityMainBinding) homeActivity.getBinding()).rightView;
                Intrinsics.checkNotNullExpressionValue(rightView2, "binding.rightView");
                rightView2.setVisibility(4);
                ((ActivityMainBinding) homeActivity.getBinding()).connectView.setAnimation(R.raw.anim_connecting);
                ((ActivityMainBinding) homeActivity.getBinding()).connectView.f(false);
                ((ActivityMainBinding) homeActivity.getBinding()).connectView.setMaxFrame(85);
                LottieAnimationView lottieAnimationView = ((ActivityMainBinding) homeActivity.getBinding()).connectView;
                ConnectLottieEndListener l = new ConnectLottieEndListener(homeActivity);
                lottieAnimationView.l.h.f.add(l);
                ((ActivityMainBinding) homeActivity.getBinding()).connectView.h();
                break;
            case 4:
                boolean notFromConnecting = homeActivity.vpnState  != VPN.VPNState.CONNECTING;
                if (notFromConnecting) {
                    ((ActivityMainBinding) homeActivity.getBinding()).tvConnect.setText(homeActivity.getString(R.string.connected));
                    ((ActivityMainBinding) homeActivity.getBinding()).connectView.setAnimation(R.raw.anim_connected);
                    ((ActivityMainBinding) homeActivity.getBinding()).connectView.setMinProgress(1.0f);
                    ((ActivityMainBinding) homeActivity.getBinding()).connectView.h();
                    ((ActivityMainBinding) homeActivity.getBinding()).leftView.setMinProgress(1.0f);
                    ((ActivityMainBinding) homeActivity.getBinding()).leftView.h();
                    View leftView3 = ((ActivityMainBinding) homeActivity.getBinding()).leftView;
                    Intrinsics.checkNotNullExpressionValue(leftView3, "binding.leftView");
                    leftView3.setVisibility(0);
                    ((ActivityMainBinding) homeActivity.getBinding()).rightView.setMinProgress(1.0f);
                    ((ActivityMainBinding) homeActivity.getBinding()).rightView.h();
                    View rightView3 = ((ActivityMainBinding) homeActivity.getBinding()).rightView;
                    Intrinsics.checkNotNullExpressionValue(rightView3, "binding.rightView");
                    rightView3.setVisibility(0);
                }else{
                    ((ActivityMainBinding) homeActivity.getBinding()).tvConnect.setText(homeActivity.getString(R.string.connected));
                    ((ActivityMainBinding) homeActivity.getBinding()).connectView.setAnimation(R.raw.anim_connected);
                    ((ActivityMainBinding) homeActivity.getBinding()).connectView.f(false);
                    ((ActivityMainBinding) homeActivity.getBinding()).connectView.h();
                    View leftView4 =  ((ActivityMainBinding) homeActivity.getBinding()).leftView;
                    Intrinsics.checkNotNullExpressionValue(leftView4, "binding.leftView");
                    leftView4.setVisibility(View.VISIBLE);
                    View rightView4 = ((ActivityMainBinding) homeActivity.getBinding()).rightView;
                    Intrinsics.checkNotNullExpressionValue(rightView4, "binding.rightView");
                    rightView4.setVisibility(View.VISIBLE);
                    ((ActivityMainBinding) homeActivity.getBinding()).leftView.h();
                    ((ActivityMainBinding) homeActivity.getBinding()).rightView.h();

                }

        }

        Intrinsics.checkNotNullExpressionValue(vpnState, "it");
        homeActivity.vpnState = vpnState;
    }
}
