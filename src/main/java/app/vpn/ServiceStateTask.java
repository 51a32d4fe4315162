/*
 * Wraps one VPN state and a VpnStatusService as a Runnable, so the state can be handed to the
 * service's createNotification on whichever thread or handler runs the task.
 */
package app.vpn;

import com.module.vpncore.VpnStatusService;
import com.module.vpncore.base.VPN;

/**
 * 服务状态任务
 *
 * 将VPN状态交给VpnStatusService处理
 */
public final class ServiceStateTask implements Runnable {
    // 持有VpnStatusService引用，用于调用createNotification
    public final VpnStatusService service;
    // 要更新的VPN状态
    public final VPN.VPNState state;

    @Override
    public final void run() {
        // 调用服务方法处理新状态
        service.createNotification(state);
    }

    public ServiceStateTask(VpnStatusService service, VPN.VPNState state) {
        this.service = service;
        this.state = state;
    }
}
