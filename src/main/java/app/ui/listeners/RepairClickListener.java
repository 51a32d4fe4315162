/*
 * Click handler on the repair screen: when the network, VPN and web checks all pass it reruns the
 * network check, otherwise it opens the Wi-Fi settings and posts a ServerEvent.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.ui.server.ServerEvent;

import com.teltenex.sup.other.RepairActivity;

import org.greenrobot.eventbus.EventBus;

public final class RepairClickListener implements View.OnClickListener {
    public final RepairActivity activity;

    @Override
    public final void onClick(View view) {
        // All three flags must be true; any single false value takes the settings branch.
        if (activity.getNetConnected() && activity.getVpnConnected() && activity.getWebReachable()) {
            activity.startCheckNet();
        } else {
            // Let the user fix the connection in the system Wi-Fi settings
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                // Request code 1001 identifies this result when it comes back to the activity.
                activity.startActivityForResult(intent, 1001);
            }
            // The event is posted even when no settings screen could be opened.
            EventBus.getDefault().post(new ServerEvent());
        }
    }

    public RepairClickListener(RepairActivity activity) {
        this.activity = activity;
    }
}
