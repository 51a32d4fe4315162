/*
 * Holds the main-thread Handler that VpnStatusManager.updateState posts to, and a state flow that
 * starts at NOT_CONNECTED. The static block registers a listener on class load, so from then on
 * the flow follows every dispatched state.
 */
package app.vpn;

import android.os.Handler;
import android.os.Looper;

import com.module.vpncore.base.VPN;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StatusBootstrap {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // the VPN state as a flow to collect
    public static final MutableStateFlow<VPN.VPNState> stateFlow = StateFlowKt.MutableStateFlow(VPN.VPNState.NOT_CONNECTED);

    static {
        VpnStatusManager.addStateListener(new StateFlowListener(stateFlow));
    }
}
