// Stand-in for the Umeng online-config SDK (com.umeng.onlineconfig), which no Maven registry
// serves. There is no Umeng service to ask here, so an update finds no online parameters: the
// listener is kept but never called, and the app runs with its built-in defaults.
package com.umeng.onlineconfig;

import android.content.Context;
import android.util.Log;

public class OnlineConfigAgent {

    private static final String TAG = "OnlineConfigAgent";

    private static final OnlineConfigAgent sInstance = new OnlineConfigAgent();

    private boolean mDebugMode;
    private UmengOnlineConfigureListener mListener;

    public static OnlineConfigAgent getInstance() {
        return sInstance;
    }

    public void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
    }

    /**
     * Would fetch this app's online parameters; with no online-config service there is nothing
     * to fetch and nothing is delivered.
     */
    public void updateOnlineConfig(Context context) {
        if (mDebugMode) {
            Log.d(TAG, "updateOnlineConfig " + context.getPackageName() + ": no online config service");
        }
    }

    public synchronized void setOnlineConfigListener(UmengOnlineConfigureListener listener) {
        mListener = listener;
    }

    public synchronized void removeOnlineConfigListener() {
        mListener = null;
    }
}
