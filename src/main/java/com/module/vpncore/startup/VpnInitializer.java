/*
 * Runs the VPN module's one-time startup through androidx.startup. It installs the default channel
 * and notification factories unless others are already set. It then registers and starts every
 * VpnProvider found by ServiceLoader. On Android O and later it creates the notification channel,
 * and it loads the app blacklist once. ConnectionFlags.running is set only at the end, and later
 * calls skip everything.
 */
package com.module.vpncore.startup;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import com.module.vpncore.impl.DefaultChannelFactory;
import com.module.vpncore.impl.DefaultNotificationFactory;

import androidx.core.app.NotificationManagerCompat;
import androidx.startup.Initializer;

import app.vpn.ConnectionFlags;
import app.vpn.VpnNotifier;
import app.vpn.traffic.AppBlackList;
import app.vpn.type.CaseInsensitiveKey;
import app.vpn.type.component.NotificationChannelProvider;
import app.vpn.type.component.VpnProvider;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

public final class VpnInitializer implements Initializer {

    @Override
    public Object create(Context context) {
        // Repeat calls return Unit without doing any work once running is true.
        if (!ConnectionFlags.running) {
            final Context appContext = context.getApplicationContext();

            // 默认构造器，预设置链接通知构造器
            if (VpnNotifier.channelProvider == null) {
                VpnNotifier.channelProvider = new DefaultChannelFactory();
            }
            if (VpnNotifier.notificationBuilder == null) {
                VpnNotifier.notificationBuilder = new DefaultNotificationFactory();
            }
            // ServiceLoader finds implementations declared in META-INF/services. If two providers
            // share a key, the later put replaces the earlier, yet both have start called.
            Iterator iterator = ServiceLoader.load(VpnProvider.class).iterator();
            while (iterator.hasNext()) {
                VpnProvider vpnFactory = (VpnProvider) iterator.next();
                CaseInsensitiveKey type = vpnFactory.getKey();
                VpnNotifier.providers.put(type, vpnFactory);
                vpnFactory.start(appContext);
            }

            // 注册通知
            int sdk = Build.VERSION.SDK_INT;
            // Notification channels only exist from API 26.
            if (sdk >= Build.VERSION_CODES.O) {
                NotificationChannelProvider channelProvider = VpnNotifier.channelProvider;
                if (channelProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notificationChannelFactory");
                    throw null;
                }
                NotificationChannel channel = channelProvider.createChannel(appContext);
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext);
                if (sdk >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(channel);
                }
            }

            // 配置初始化
            if (!AppBlackList.loaded) {
                synchronized (AppBlackList.class) {
                    if (!AppBlackList.loaded) {
                        List<String> list = AppBlackList.loadBlackList(appContext);
                        if (!list.isEmpty()) {
                            AppBlackList.blackList.addAll(list);
                        }
                        AppBlackList.loaded = true;
                    }
                }
            }
            ConnectionFlags.running = true;
        }
        return Unit.INSTANCE;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // No other initializer has to run before this one.
        return EmptyList.INSTANCE;
    }
}
