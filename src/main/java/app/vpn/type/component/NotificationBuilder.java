/*
 * Builds VPN notifications: one from a state alone, and one from a state plus four traffic counts.
 */
package app.vpn.type.component;

import android.app.Notification;
import android.content.Context;

import com.module.vpncore.base.VPN;

public interface NotificationBuilder {

    Notification buildStateNotification(Context context, VPN.VPNState state);

    Notification buildStatusNotification(Context context, VPN.VPNState state, long inBytes, long outBytes, long diffIn, long diffOut);
}
