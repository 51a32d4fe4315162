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
        Intrinsics.checkNotNullParameter(context, "context");
        if (!ConnectionFlags.running) {
            final Context appContext = context.getApplicationContext();

            // 默认构造器，预设置链接通知构造器
            VpnNotifier vpnNotifier = VpnNotifier.INSTANCE;
            if (VpnNotifier.channelProvider == null) {
                DefaultChannelFactory default2 = new DefaultChannelFactory();
                Intrinsics.checkNotNullParameter(default2, "<set-?>");
                VpnNotifier.channelProvider = default2;
            }
            if (VpnNotifier.notificationBuilder == null) {
                DefaultNotificationFactory default1 = new DefaultNotificationFactory();
                Intrinsics.checkNotNullParameter(default1, "<set-?>");
                VpnNotifier.notificationBuilder = default1;
            }
            Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
            Iterator vpnFactory$iterator = ServiceLoader.load(VpnProvider.class).iterator();
            while (vpnFactory$iterator.hasNext()) {
                VpnProvider vpnFactory = (VpnProvider) vpnFactory$iterator.next();
                VpnNotifier vpnNotifier2 = VpnNotifier.INSTANCE;
                CaseInsensitiveKey type = vpnFactory.getKey();
                Intrinsics.checkNotNullExpressionValue(type, "factory.type");
                Intrinsics.checkNotNullExpressionValue(vpnFactory, "factory");
                Intrinsics.checkNotNullParameter(type, "type");
                Intrinsics.checkNotNullParameter(vpnFactory, "factory");
                VpnNotifier.providers.put(type, vpnFactory);
                String message = "Core VpnSdk, Add " + vpnFactory.getKey() + " implementation";
                vpnFactory.start(appContext);
                Intrinsics.stringPlus("Core VpnSdk, init vpn factory, class=", vpnFactory.getClass().getName());
            }

            // 注册通知
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.O) {
                VpnNotifier vpnNotifier3 = VpnNotifier.INSTANCE;
                NotificationChannelProvider channelProvider = VpnNotifier.channelProvider;
                if (channelProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notificationChannelFactory");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(channelProvider, "<set-?>");
                VpnNotifier.channelProvider = channelProvider;
                NotificationChannel channel = channelProvider.createChannel(appContext);
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext);
                if (sdk >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(channel);
                }
                Intrinsics.stringPlus("Core VpnSdk, createNotificationChannel, id=", channel.getId());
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
        return EmptyList.INSTANCE;
    }
}
