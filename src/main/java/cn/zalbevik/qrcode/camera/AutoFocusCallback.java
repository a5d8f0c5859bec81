/*
 * Forwards an auto-focus result to the handler last given by setHandler, with success boxed as the
 * message obj and sent after AUTOFOCUS_INTERVAL_MS.
 */
package cn.zalbevik.qrcode.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Reports the auto-focus result to the handler after a pause, so focusing repeats at that pace.
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

    private static final long AUTOFOCUS_INTERVAL_MS = 1500L;

    private Handler mAutoFocusHandler;
    private int mAutoFocusMessage;

    void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
        mAutoFocusHandler = autoFocusHandler;
        mAutoFocusMessage = autoFocusMessage;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (mAutoFocusHandler != null) {
            Message message = mAutoFocusHandler.obtainMessage(mAutoFocusMessage, success);
            mAutoFocusHandler.sendMessageDelayed(message, AUTOFOCUS_INTERVAL_MS);
            // Cleared after one send, so each setHandler yields at most one message; with a null
            // handler nothing is sent.
            mAutoFocusHandler = null;
        }
    }
}
