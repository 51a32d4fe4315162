/*
 * Carries one VPN state and, when run, calls onStateChanged with it on each listener in
 * VpnStatusManager.stateListeners, in list order.
 */
package app.vpn;

import com.module.vpncore.base.VPN;

/**
 * 状态分发任务
 *
 * 在主线程中将VPN状态变化通知所有监听器由VpnStatusManager.updateState创建
 */
public final class StateDispatchTask implements Runnable {
    // 要分发的状态对象
    public final VPN.VPNState state;

    @Override
    public final void run() {
        // 遍历所有状态监听器并通知新状态
        for (VPN.StateListener listener : VpnStatusManager.stateListeners) {
            // No exception is caught here, so a throwing listener stops delivery to the listeners
            // after it.
            listener.onStateChanged(state);
        }
    }

    public StateDispatchTask(VPN.VPNState state) {
        this.state = state;
    }
}
