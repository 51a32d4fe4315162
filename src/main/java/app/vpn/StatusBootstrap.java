package app.vpn;

import android.os.Handler;
import android.os.Looper;

import com.module.vpncore.base.VPN;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class StatusBootstrap {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        StateFlowImpl<VPN.VPNState> stateFlow = new StateFlowImpl<>(VPN.VPNState.NOT_CONNECTED);
        VpnStatusManager.addStateListener(new StateFlowListener(stateFlow));
    }
}
