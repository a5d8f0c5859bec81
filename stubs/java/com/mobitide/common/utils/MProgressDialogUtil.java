// Stand-in for com.mobitide.common.utils.MProgressDialogUtil from the maker's shared mobitide
// library (not served by any registry). Only the members this project uses.
package com.mobitide.common.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time: show replaces the one showing, cancel closes it.
 */
public class MProgressDialogUtil {

    private static ProgressDialog sDialog;

    public static void show(Context context) {
        cancel();
        sDialog = new ProgressDialog(context);
        sDialog.setMessage("加载中...");
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    public static void cancel() {
        if (sDialog != null) {
            if (sDialog.isShowing()) {
                sDialog.dismiss();
            }
            sDialog = null;
        }
    }
}
