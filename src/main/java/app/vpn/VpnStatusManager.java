/*
 * Tracks the current VPN state and the listeners that follow it. updateState stores a changed
 * state and posts its dispatch to the main thread. addStateListener registers a listener and
 * replays the current state to it at once. The class also holds static lists of connection info
 * and byte-count listeners, plus shared traffic counters.
 */
package app.vpn;

import com.module.vpncore.base.ConnectionInfo;
import com.module.vpncore.base.VPN;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VpnStatusManager {
    public static final VpnStatusManager INSTANCE = new VpnStatusManager();
    public static VPN.VPNState state = VPN.VPNState.NOT_CONNECTED;

    public static final List<VPN.StateListener> stateListeners = new LinkedList<>();
    public static final List<ConnectionInfo> connectionInfos = new ArrayList<>();
    public static final List<VPN.ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();

    public static long rxBytesTotal;
    public static long txBytesTotal;
    public static long rxSpeedBase;
    public static long txSpeedBase;

    public static final void updateState(VPN.VPNState state) {
        // An equal state is dropped, so listeners only see changes; for example,
        // updateState(NOT_CONNECTED) right after startup posts nothing.
        if (VpnStatusManager.state != state) {
            VpnStatusManager.state = state;
            StatusBootstrap.mainHandler.post(new StateDispatchTask(state));
        }
    }

    public static final void addStateListener(VPN.StateListener stateListener) {
        stateListeners.add(stateListener);
        stateListener.onStateChanged(state);
    }
}
