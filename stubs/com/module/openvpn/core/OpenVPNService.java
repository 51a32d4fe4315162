// Stand-in for ics-openvpn's OpenVPNService: no openvpn process and no tunnel. It tries the profile's connections
// (name lookup on a background thread), prepares the VpnService.Builder with the app filter without establishing it,
// reports through VpnStatus, passes the device's traffic counts while connected, and stops on stopVpn.
package com.module.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.IBinder;

import com.module.openvpn.VpnProfile;

import java.net.InetAddress;

import app.vpn.openvpn.core.OpenVPNServiceInternal;
import app.vpn.openvpn.core.ProfileManager;
import app.vpn.runtime.AppFilter;
import app.vpn.traffic.TrafficMonitor;

/**
 * stopVpn below ignores replaceConnection and always returns true; in ics-openvpn the flag is
 * passed to the management interface's stopVPN, and false comes back when there is no management
 * interface.
 */
public class OpenVPNService extends VpnService {
    public static final String START_SERVICE = "com.module.openvpn.START_SERVICE";

    private volatile boolean stopped;
    private TrafficMonitor trafficMonitor;

    private final IBinder binder = new OpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVpn(boolean replaceConnection) {
            stopped = true;
            if (trafficMonitor != null) {
                trafficMonitor.stop();
            }
            VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            stopSelf();
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return START_SERVICE.equals(intent.getAction()) ? binder : super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VpnProfile profile = intent == null ? null
                : ProfileManager.getInstance(this).profiles.get(intent.getStringExtra(VpnProfile.EXTRA_PROFILE_UUID));
        if (profile == null) {
            return START_NOT_STICKY;
        }
        stopped = false;
        VpnStatus.setConnectedVPN(profile.uuid.toString());
        VpnStatus.updateStateString("CONNECTING", "", 0, ConnectionStatus.LEVEL_START);
        new Thread(() -> {
            boolean connected = false;
            for (Connection connection : profile.mConnections) {
                try {
                    InetAddress.getByName(connection.mServerName);
                    Builder builder = new Builder().setSession(profile.mName);
                    new AppFilter("openvpn").applyAppFilter(this, builder);
                    connected = true;
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (stopped) {
                return;
            }
            if (!connected) {
                VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
                return;
            }
            if (trafficMonitor == null) {
                trafficMonitor = new TrafficMonitor();
                trafficMonitor.listeners.add((rx, tx, rxDelta, txDelta) -> VpnStatus.updateByteCount(rx, tx));
            }
            trafficMonitor.start();
            VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED);
        }).start();
        return START_NOT_STICKY;
    }
}
