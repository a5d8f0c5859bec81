/*
 * Sends debug and error messages to Android Log under one fixed tag.
 */
package cn.zalbevik.qrcode.utils;

import android.util.Log;

/**
 * @类描述 日志打印
 */
public class MLogUtil {

    private static final String TAG = "My-Cooker";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
