// Stand-in for ics-openvpn's VpnStatus (de.blinkt.openvpn.core): keeps the listeners and hands them the state,
// the connected profile and the byte counts.
package com.module.openvpn.core;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();
    private static long lastIn;
    private static long lastOut;

    /**
     * The stub adds a listener again even if it is already present, and replays nothing to it.
     * ics-openvpn skips a listener it already has and at once hands a new one the last state or
     * byte counts.
     */
    public static void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        byteCountListeners.add(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    public static synchronized void setConnectedVPN(String uuid) {
        lastIn = 0;
        lastOut = 0;
        for (StateListener listener : stateListeners) {
            listener.onUuidChanged(uuid);
        }
    }

    public static void updateStateString(String state, String message, int resId, ConnectionStatus level) {
        for (StateListener listener : stateListeners) {
            listener.onVpnStateChanged(state, message, resId, level, null);
        }
    }

    public static synchronized void updateByteCount(long in, long out) {
        long diffIn = in - lastIn;
        long diffOut = out - lastOut;
        lastIn = in;
        lastOut = out;
        for (ByteCountListener listener : byteCountListeners) {
            listener.onByteCountUpdate(in, out, diffIn, diffOut);
        }
    }

    public interface StateListener {
        void onVpnStateChanged(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void onUuidChanged(String uuid);
    }

    public interface ByteCountListener {
        void onByteCountUpdate(long in, long out, long diffIn, long diffOut);
    }
}
