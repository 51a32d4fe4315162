/*
 * Adapts the listener interface to a MutableStateFlow, so each reported state becomes the flow's
 * current value for collectors. StateFlow does not re-emit a value equal to the current one.
 */
package app.vpn;

import com.module.vpncore.base.VPN;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * StateFlow状态监听器
 *
 * 将VPN状态变化转发到StateFlow响应式编程流在StatusBootstrap中添加到VpnStatusManager
 */
public final class StateFlowListener implements VPN.StateListener {
    // 状态流对象，用于推送状态变化
    public final MutableStateFlow<VPN.VPNState> stateFlow;

    @Override
    public final void onStateChanged(VPN.VPNState it) {
        // 将新状态更新到StateFlow
        stateFlow.setValue(it);
    }

    public StateFlowListener(MutableStateFlow<VPN.VPNState> stateFlow) {
        this.stateFlow = stateFlow;
    }
}
