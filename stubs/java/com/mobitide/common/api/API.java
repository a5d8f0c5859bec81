// Stand-in for com.mobitide.common.api.API from the maker's shared mobitide library
// (not served by any registry). Only the members this project uses.
package com.mobitide.common.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device checks.
 */
public class API {

    /**
     * @return whether the device has a connected network
     */
    public static boolean checkNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
