// Stand-in for com.mobitide.common.data.MDataAccess from the maker's shared mobitide library
// (not served by any registry). Only the members this project uses.
package com.mobitide.common.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.pattern.BaseApplication;

/**
 * Key-value store of the library's text values (account, expo, booth map keys), kept in the
 * application's SharedPreferences file "mobitide_data".
 */
public class MDataAccess {

    private static final String PREFS_NAME = "mobitide_data";

    private static SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the value saved under key, or "" when there is none
     */
    public static String getStringValueByKey(String key) {
        return preferences().getString(key, "");
    }

    public static void saveValueByKey(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
