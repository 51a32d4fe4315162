/*
 * A runnable that applies one state change and tells every listener of the service when the change
 * returns true.
 */
package app.vpn.ikev2.task;

import com.module.ikev2.logic.VpnStateService;

import java.util.concurrent.Callable;

/**
 * 执行状态修改，有变化时通知所有监听器
 */
public final class PostTask implements Runnable {
    public final VpnStateService service;
    public final Callable<Boolean> change;

    @Override
    public void run() {
        try {
            if (change.call()) {
                for (VpnStateService.StateListener listener : service.stateListeners) {
                    listener.updateState();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PostTask(VpnStateService service, Callable<Boolean> change) {
        this.service = service;
        this.change = change;
    }
}
