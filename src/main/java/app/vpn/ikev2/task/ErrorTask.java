/*
 * A callable that sets a service's error state and reports whether it changed, so PostTask
 * notifies listeners only then.
 */
package app.vpn.ikev2.task;

import com.module.ikev2.logic.VpnStateService;

import java.util.concurrent.Callable;

/**
 * 设置错误状态，状态有变化时返回 true
 */
public final class ErrorTask implements Callable<Boolean> {
    public final VpnStateService service;
    public final VpnStateService.ErrorState errorState;

    @Override
    public Boolean call() {
        // The same state is already set, for example after a repeated error, so there is nothing
        // to tell listeners.
        if (service.errorState == errorState) {
            return false;
        }
        service.errorState = errorState;
        return true;
    }

    public ErrorTask(VpnStateService service, VpnStateService.ErrorState errorState) {
        this.service = service;
        this.errorState = errorState;
    }
}
