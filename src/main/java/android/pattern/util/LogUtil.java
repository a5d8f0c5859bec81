/*
 * Sends debug and error lines to Android's log, every one under the tag BaseApplication.TAG.
 */
package android.pattern.util;

import android.pattern.BaseApplication;
import android.util.Log;

/**
 * 日志工具, 统一使用 BaseApplication.TAG (初始化后为包名) 作为标签
 */
public class LogUtil {

    public static void d(String msg) {
        Log.d(BaseApplication.TAG, msg);
    }

    public static void e(String msg) {
        Log.e(BaseApplication.TAG, msg);
    }
}
