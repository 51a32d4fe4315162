/*
 * Updates the home screen's connect button, label and side views whenever the observed VPN state
 * changes, and records each new state on the activity. For the connecting state it plays frames up
 * to 85 once and attaches a listener that then loops the tail. For connected it either jumps
 * straight to the finished animation or plays it in full, depending on whether the previously
 * recorded state was connecting. A null state leaves the views untouched but is still stored.
 */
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

public final class ConnectStateObserver implements Observer {
    public final HomeActivity activity;

    public ConnectStateObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        VPN.VPNState vpnState = (VPN.VPNState) o;
        if (vpnState != null) switch (vpnState) {
            case NOT_CONNECTED:
            // Idle and failed states share one look: the still connect icon loaded through Glide
            // with a cross-fade, and both side views hidden.
            case CONNECT_FAIL:
                ((ActivityMainBinding) activity.getBinding()).tvConnect.setText(activity.getString(R.string.connect));
                LottieAnimationView connectView = ((ActivityMainBinding) activity.getBinding()).connectView;
                Integer connectIcon = R.drawable.i_connect;
                // Loading through Glide puts a still image on the view, so the other states call
                // setAnimation again before playing.
                Glide.with(connectView).load(connectIcon).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop()).into(connectView);
                View leftView = ((ActivityMainBinding) activity.getBinding()).leftView;
                leftView.setVisibility(View.INVISIBLE);
                View rightView = ((ActivityMainBinding) activity.getBinding()).rightView;
                rightView.setVisibility(View.INVISIBLE);
                break;
            case CONNECTING:
                ((ActivityMainBinding) activity.getBinding()).tvConnect.setText(activity.getString(R.string.connecting));
                View leftView2 = ((ActivityMainBinding) activity.getBinding()).leftView;
                leftView2.setVisibility(View.INVISIBLE);
                View rightView2 = ((ActivityMainBinding) activity.getBinding()).rightView;
                rightView2.setVisibility(View.INVISIBLE);
                ((ActivityMainBinding) activity.getBinding()).connectView.setAnimation(R.raw.anim_connecting);
                ((ActivityMainBinding) activity.getBinding()).connectView.loop(false);
                ((ActivityMainBinding) activity.getBinding()).connectView.setMaxFrame(85);
                LottieAnimationView lottieAnimationView = ((ActivityMainBinding) activity.getBinding()).connectView;
                ConnectLottieEndListener listener = new ConnectLottieEndListener(activity);
                lottieAnimationView.addAnimatorUpdateListener(listener);
                ((ActivityMainBinding) activity.getBinding()).connectView.playAnimation();
                break;
            case CONNECTED:
                // activity.vpnState still holds the previous state at this point, because it is
                // overwritten only after the switch.
                boolean notFromConnecting = activity.vpnState  != VPN.VPNState.CONNECTING;
                // When the previous state was not connecting, a minimum progress of 1.0 makes each
                // animation start on its last frame, so the finished look appears without
                // replaying.
                if (notFromConnecting) {
                    ((ActivityMainBinding) activity.getBinding()).tvConnect.setText(activity.getString(R.string.connected));
                    ((ActivityMainBinding) activity.getBinding()).connectView.setAnimation(R.raw.anim_connected);
                    ((ActivityMainBinding) activity.getBinding()).connectView.setMinProgress(1.0f);
                    ((ActivityMainBinding) activity.getBinding()).connectView.playAnimation();
                    ((ActivityMainBinding) activity.getBinding()).leftView.setMinProgress(1.0f);
                    ((ActivityMainBinding) activity.getBinding()).leftView.playAnimation();
                    View leftView3 = ((ActivityMainBinding) activity.getBinding()).leftView;
                    leftView3.setVisibility(View.VISIBLE);
                    ((ActivityMainBinding) activity.getBinding()).rightView.setMinProgress(1.0f);
                    ((ActivityMainBinding) activity.getBinding()).rightView.playAnimation();
                    View rightView3 = ((ActivityMainBinding) activity.getBinding()).rightView;
                    rightView3.setVisibility(View.VISIBLE);
                }else{
                    ((ActivityMainBinding) activity.getBinding()).tvConnect.setText(activity.getString(R.string.connected));
                    ((ActivityMainBinding) activity.getBinding()).connectView.setAnimation(R.raw.anim_connected);
                    ((ActivityMainBinding) activity.getBinding()).connectView.loop(false);
                    ((ActivityMainBinding) activity.getBinding()).connectView.playAnimation();
                    View leftView4 =  ((ActivityMainBinding) activity.getBinding()).leftView;
                    leftView4.setVisibility(View.VISIBLE);
                    View rightView4 = ((ActivityMainBinding) activity.getBinding()).rightView;
                    rightView4.setVisibility(View.VISIBLE);
                    ((ActivityMainBinding) activity.getBinding()).leftView.playAnimation();
                    ((ActivityMainBinding) activity.getBinding()).rightView.playAnimation();

                }

        }

        // Stored after the switch so the next call can compare against it in the connected case.
        activity.vpnState = vpnState;
    }
}
