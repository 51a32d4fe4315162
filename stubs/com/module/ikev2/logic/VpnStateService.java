// Stand-in for strongSwan's VpnStateService (org.strongswan.android.logic): holds the tunnel state and tells the
// listeners; the tunnel itself is left to the CharonVpnService stand-in.
package com.module.ikev2.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStateService extends Service {
    public static volatile boolean stopRequested;
    static VpnStateService current;

    public final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public State state = State.DISABLED;
    public ErrorState errorState = ErrorState.NO_ERROR;

    @Override
    public void onCreate() {
        current = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    public void startVpn(Bundle profileInfo, boolean forceReconnect) {
        startService(new Intent(this, CharonVpnService.class).putExtras(profileInfo));
    }

    void setState(State state, ErrorState errorState) {
        handler.post(() -> {
            this.state = state;
            this.errorState = errorState;
            for (StateListener listener : stateListeners) {
                listener.updateState();
            }
        });
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    public interface StateListener {
        void updateState();
    }

    public enum State {
        DISABLED, CONNECTING, CONNECTED, DISCONNECTING
    }

    public enum ErrorState {
        NO_ERROR, LOOKUP_FAILED
    }
}
