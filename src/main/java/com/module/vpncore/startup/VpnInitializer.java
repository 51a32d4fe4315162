package com.module.vpncore.startup;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import com.module.vpncore.impl.DefaultChannelFactory;
import com.module.vpncore.impl.DefaultNotificationFactory;

import h.i.b.l_2;
import h.y.Initializer;

import app.vpn.ConnectionFlags;
import app.vpn.VpnNotifier;
import app.vpn.traffic.AppBlackList;
import app.vpn.type.CaseInsensitiveKey;
import app.vpn.type.component.NotificationChannelProvider;
import app.vpn.type.component.VpnProvider;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import k.Unit;
import k.j.b.Intrinsics;

import kotlin.collections.EmptyList;

public final class VpnInitializer implements Initializer {

    @Override
    public Object create(Context context) {
        Intrinsics.e(context, "context");
        if (!ConnectionFlags.running) {
            final Context appContext = context.getApplicationContext();

            // 默认构造器，预设置链接通知构造器
            VpnNotifier vpnNotifier = VpnNotifier.INSTANCE;
            if (VpnNotifier.provider == null) {
                DefaultChannelFactory default2 = new DefaultChannelFactory();
                Intrinsics.e(default2, "<set-?>");
                VpnNotifier.provider = default2;
            }
            if (VpnNotifier.builder == null) {
                DefaultNotificationFactory default1 = new DefaultNotificationFactory();
                Intrinsics.e(default1, "<set-?>");
                VpnNotifier.builder = default1;
            }
            Intrinsics.d(appContext, "appContext");
            Iterator vpnFactory$iterator = ServiceLoader.load(VpnProvider.class).iterator();
            while (vpnFactory$iterator.hasNext()) {
                VpnProvider vpnFactory = (VpnProvider) vpnFactory$iterator.next();
                VpnNotifier vpnNotifier2 = VpnNotifier.INSTANCE;
                CaseInsensitiveKey type = vpnFactory.getKey();
                Intrinsics.d(type, "factory.type");
                Intrinsics.d(vpnFactory, "factory");
                Intrinsics.e(type, "type");
                Intrinsics.e(vpnFactory, "factory");
                VpnNotifier.providers.put(type, vpnFactory);
                String message = "Core VpnSdk, Add " + vpnFactory.getKey() + " implementation";
                vpnFactory.start(appContext);
                Intrinsics.j("Core VpnSdk, init vpn factory, class=", vpnFactory.getClass().getName());
            }

            // 注册通知
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.O) {
                VpnNotifier vpnNotifier3 = VpnNotifier.INSTANCE;
                NotificationChannelProvider channelProvider = VpnNotifier.provider;
                if (channelProvider == null) {
                    Intrinsics.l("notificationChannelFactory");
                    throw null;
                }
                Intrinsics.e(channelProvider, "<set-?>");
                VpnNotifier.provider = channelProvider;
                NotificationChannel channel = channelProvider.createChannel(appContext);
                l_2 notificationManager = new l_2(appContext);
                if (sdk >= Build.VERSION_CODES.O) {
                    notificationManager.b.createNotificationChannel(channel);
                }
                Intrinsics.j("Core VpnSdk, createNotificationChannel, id=", channel.getId());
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
