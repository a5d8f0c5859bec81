// Stand-in for com.mobitide.common.utils.MActivityUtil from the maker's shared mobitide library
// (not served by any registry). Only the members this project uses.
package com.mobitide.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starting activities.
 */
public class MActivityUtil {

    /**
     * Starts cls from activity with the extras (may be null).
     */
    public static void startActivity(Activity activity, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
