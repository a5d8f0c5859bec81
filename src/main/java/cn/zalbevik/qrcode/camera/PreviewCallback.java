/*
 * Hands a single camera preview frame to the handler last given by setHandler, with the preview
 * width and height in arg1/arg2 and the frame bytes in obj.
 */
package cn.zalbevik.qrcode.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Passes one preview frame to the handler that asked for it.
 */
final class PreviewCallback implements Camera.PreviewCallback {

    private Point mCameraResolution;
    private Handler mPreviewHandler;
    private int mPreviewMessage;

    void setCameraResolution(Point cameraResolution) {
        mCameraResolution = cameraResolution;
    }

    void setHandler(Handler previewHandler, int previewMessage) {
        mPreviewHandler = previewHandler;
        mPreviewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Handler handler = mPreviewHandler;
        // Without both a handler and a resolution the frame is dropped; clearing the handler
        // afterwards sends at most one frame per setHandler.
        if (handler != null && mCameraResolution != null) {
            Message message = handler.obtainMessage(mPreviewMessage, mCameraResolution.x, mCameraResolution.y, data);
            message.sendToTarget();
            mPreviewHandler = null;
        }
    }
}
