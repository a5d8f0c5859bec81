// Stand-in for com.mobitide.common.log.APPLOG from the maker's shared mobitide library
// (not served by any registry). Only the members this project uses.
package com.mobitide.common.log;

import android.util.Log;

/**
 * Log lines under the tag "APPLOG": log is a debug line, loge an error line.
 */
public class APPLOG {

    private static final String TAG = "APPLOG";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void loge(String msg) {
        Log.e(TAG, msg);
    }
}
