// Stand-in for strongSwan's CharonVpnService: no IKE daemon and no tunnel. It tries the stored profiles' gateways
// (name lookup on a background thread), prepares the VpnService.Builder with the app filter without establishing it,
// reports the state to VpnStateService, and disconnects on the DISCONNECT action.
package com.module.ikev2.logic;

import android.content.Intent;
import android.net.VpnService;

import com.module.ikev2.data.VpnProfile;

import java.net.InetAddress;

import app.vpn.ikev2.profile.ProfileStore;
import app.vpn.runtime.AppFilter;

public class CharonVpnService extends VpnService {
    public static final String DISCONNECT_ACTION = "com.module.android.CharonVpnService.DISCONNECT";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VpnStateService states = VpnStateService.current;
        if (intent == null || states == null) {
            return START_NOT_STICKY;
        }
        if (DISCONNECT_ACTION.equals(intent.getAction())) {
            VpnStateService.stopRequested = true;
            states.setState(VpnStateService.State.DISCONNECTING, VpnStateService.ErrorState.NO_ERROR);
            states.setState(VpnStateService.State.DISABLED, VpnStateService.ErrorState.NO_ERROR);
            stopSelf();
            return START_NOT_STICKY;
        }
        states.setState(VpnStateService.State.CONNECTING, VpnStateService.ErrorState.NO_ERROR);
        new Thread(() -> {
            boolean connected = false;
            for (VpnProfile profile : ProfileStore.profiles) {
                try {
                    InetAddress.getByName(profile.gateway);
                    Builder builder = new Builder().setSession(profile.name);
                    new AppFilter("ikev2").applyAppFilter(this, builder);
                    connected = true;
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!VpnStateService.stopRequested) {
                states.setState(connected ? VpnStateService.State.CONNECTED : VpnStateService.State.DISABLED,
                        connected ? VpnStateService.ErrorState.NO_ERROR : VpnStateService.ErrorState.LOOKUP_FAILED);
            }
        }).start();
        return START_NOT_STICKY;
    }
}
