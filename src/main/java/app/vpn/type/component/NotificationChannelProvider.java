package app.vpn.type.component;

import android.app.NotificationChannel;
import android.content.Context;

/**
 * 通知频道提供者接口
 */
public interface NotificationChannelProvider {

    /**
     * 获取通知频道 ID
     *
     * @param context Android Context
     * @return 通知频道 ID
     */
    String getChannelId(Context context);

    /**
     * 获取通知频道配置
     *
     * @param context Android Context
     * @return 通知频道对象
     */
    NotificationChannel createChannel(Context context);
}
