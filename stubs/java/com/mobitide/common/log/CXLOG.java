// Stand-in for com.mobitide.common.log.CXLOG from the maker's shared mobitide library
// (not served by any registry). Only the members this project uses.
package com.mobitide.common.log;

import android.util.Log;

/**
 * Log lines under the tag "CXLOG".
 */
public class CXLOG {

    private static final String TAG = "CXLOG";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
