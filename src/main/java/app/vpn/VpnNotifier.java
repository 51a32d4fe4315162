/*
 * Keeps process-wide notification settings in static fields. These are the VPN providers, stored
 * in insertion order under case-insensitive keys, plus a notification builder, a channel provider
 * and the activity that a notification opens.
 */
package app.vpn;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.vpn.type.CaseInsensitiveKey;
import app.vpn.type.component.NotificationBuilder;
import app.vpn.type.component.NotificationChannelProvider;
import app.vpn.type.component.VpnProvider;

import java.util.LinkedHashMap;
import java.util.Map;

public final class VpnNotifier {
    public static final VpnNotifier INSTANCE = new VpnNotifier();
    public static final Map<CaseInsensitiveKey, VpnProvider<?>> providers = new LinkedHashMap<>();
    public static NotificationBuilder notificationBuilder;
    public static Class<?> activityClass;
    public static NotificationChannelProvider channelProvider;

    /**
     * Returns null while no activity class is set. Otherwise it returns an activity PendingIntent
     * with request code 0 and FLAG_UPDATE_CURRENT, so repeated calls share one intent slot and
     * update it.
     */
    public static final PendingIntent createContentIntent(Context context) {
        if (activityClass == null) {
            return null;
        }

        Intent contentIntent = new Intent(context, activityClass);
        return PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
