/*
 * Builds the Android notification channel for VPN status notifications and reports its id. The id
 * is the app package name plus ".vpn", and createChannel and getChannelId build it the same way,
 * so notifications posted under getChannelId land on this channel. The channel is low importance,
 * with no lights or vibration, and is hidden on the lock screen.
 */
package com.module.vpncore.impl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

import com.teltenex.sup.R;

import app.vpn.type.component.NotificationChannelProvider;

// notification channel
public class DefaultChannelFactory implements NotificationChannelProvider {

    @Override
    public NotificationChannel createChannel(Context context) {
        // Must stay identical to the value getChannelId returns, or notifications would target a
        // channel that was never created.
        String id = context.getPackageName() + ".vpn";

        // create channel
        String name = getChannelName();
        // IMPORTANCE_LOW shows the notification without sound.
        NotificationChannel channel = new NotificationChannel(id, name,
                NotificationManager.IMPORTANCE_LOW);
        channel.enableLights(false); //设置通知出现时的闪灯
        channel.enableVibration(false);//设置通知出现时的震动
        channel.setLightColor(Color.BLUE); //设置通知灯的颜色
        channel.setDescription(context.getString(R.string.permanent_notification_description)); //描述，用户将在设置对话框中看到。
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET); //设置锁定屏幕上通知的可见性

        return channel;
    }

    @Override
    public String getChannelId(Context context) {
        return context.getPackageName() + ".vpn";
    }

    public String getChannelName() {
        return "VPN State";
    }
}
