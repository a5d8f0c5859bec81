package android.pattern.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 对话框工具
 */
public class DialogManager {

    /**
     * Shows message in a dialog with a single OK button that closes it.
     */
    public static void showTipMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
