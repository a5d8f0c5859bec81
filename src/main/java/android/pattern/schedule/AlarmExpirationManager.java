package android.pattern.schedule;

import android.content.Context;
import android.pattern.util.LogUtil;

/**
 * 自动推送服务的定时管理
 * <p/>
 * The app declares no push service or alarm receiver for this to schedule, so starting the
 * automatic push service only records the request. It is safe to call from any thread.
 */
public class AlarmExpirationManager {

    public static void startAutoPushService(Context context) {
        LogUtil.d("AlarmExpirationManager#startAutoPushService: no push service in this app");
    }
}
