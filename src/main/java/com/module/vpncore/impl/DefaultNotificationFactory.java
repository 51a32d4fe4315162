/*
 * Builds the ongoing VPN notification from a connection state and traffic counters. The state
 * picks a title string. When connected, the text shows the byte totals and halved diff values.
 * Otherwise the app label becomes the title and the state string becomes the text. The channel id
 * comes from VpnNotifier.channelProvider. Both that provider and notificationIcon must be set
 * before any build call, or it throws. buildStateNotification fills the counters from
 * VpnStatusManager's shared totals.
 */
package com.module.vpncore.impl;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.module.vpncore.base.VPN.VPNState;
import com.teltenex.sup.R;

import androidx.core.app.NotificationCompat;

import app.vpn.VpnNotifier;
import app.vpn.VpnStatusManager;
import app.vpn.traffic.TrafficMonitor;
import app.vpn.type.component.NotificationBuilder;
import app.vpn.type.component.NotificationChannelProvider;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

// 持续通知
public final class DefaultNotificationFactory implements NotificationBuilder {

    /**
     * Shared by every instance; 0 counts as unset and makes every build call throw.
     */
    public static int notificationIcon;

    @Override
    public Notification buildStatusNotification(Context context, VPNState vpnState,
                                                long inBytes, long outBytes,
                                                long diffIn, long diffOut) {
        if (notificationIcon == 0) {
            throw new NotificationFactoryException("The notification icon is not set");
        }

        // 标题
        int vpnStatusString;
        // Only the five listed states are handled; the default branch throws for any other enum
        // constant.
        switch (vpnState) {
            case CONNECTED:
                vpnStatusString = R.string.vpn_connected;
                break;
            case CONNECTING:
                vpnStatusString = R.string.vpn_connecting;
                break;
            case CONNECT_FAIL:
                vpnStatusString = R.string.vpn_connect_fail;
                break;
            case DISCONNECTING:
                vpnStatusString = R.string.disconnect;
                break;
            case NOT_CONNECTED:
                vpnStatusString = R.string.vpn_not_connected;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        //标题
        CharSequence title = context.getString(vpnStatusString);

        // 文字
        CharSequence text;
        // Diff values are halved before formatting and use the true flag, unlike the totals. For
        // example, diffIn 2048 is formatted as 1024.
        if (vpnState == VPNState.CONNECTED) {
            Resources resources = context.getResources();
            text = context.getString(R.string.statusline_bytecount,
                    TrafficMonitor.formatTraffic(inBytes, false, resources),
                    TrafficMonitor.formatTraffic(diffIn / 2, true, resources),
                    TrafficMonitor.formatTraffic(outBytes, false, resources),
                    TrafficMonitor.formatTraffic(diffOut / 2, true, resources));
        } else {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            CharSequence applicationLabel = packageManager.getApplicationLabel(applicationInfo);
            // when not connected the app name is the title and the state is the text
            text = title;
            title = applicationLabel;
        }

        // create builder
        NotificationChannelProvider provider = VpnNotifier.channelProvider;
        // The helper always throws, so the throw on the next line is never reached.
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationChannelFactory");
            throw null;
        }
        String channelId = provider.getChannelId(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // An ongoing notification cannot be swiped away by the user.
        builder.setOngoing(true); // 设置标志位
        builder.setSmallIcon(notificationIcon); // 必需，制作小图标
        builder.setContentTitle(title); // 设置标题
        builder.setContentText(text); // 通知具体内容

        // 配置点击事件
        PendingIntent contentIntent = VpnNotifier.createContentIntent(context);
        // The tap action is optional; without an intent the notification does nothing when tapped.
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        return builder.build();
    }

    @Override
    public Notification buildStateNotification(Context context, VPNState vpnState) {
        // The speed base counters are passed as the diff arguments, so they are also halved when
        // connected.
        return buildStatusNotification(context, vpnState,
                VpnStatusManager.rxBytesTotal, VpnStatusManager.txBytesTotal,
                VpnStatusManager.rxSpeedBase, VpnStatusManager.txSpeedBase);
    }

    /**
     * Unchecked, so callers are not forced to catch it.
     */
    public static final class NotificationFactoryException extends RuntimeException {
        public NotificationFactoryException(String message) {
            super(message);
        }
    }
}
