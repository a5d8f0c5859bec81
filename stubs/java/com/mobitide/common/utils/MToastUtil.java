// Stand-in for com.mobitide.common.utils.MToastUtil from the maker's shared mobitide library
// (not served by any registry). Only the members this project uses.
package com.mobitide.common.utils;

import android.pattern.BaseApplication;
import android.widget.Toast;

/**
 * Short toasts over the application context.
 */
public class MToastUtil {

    public static void show(String text) {
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
