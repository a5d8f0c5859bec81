// Stand-in for the Umeng online-config SDK (com.umeng.onlineconfig), which no Maven registry
// serves: the listener told when online parameters arrive.
package com.umeng.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject json);
}
