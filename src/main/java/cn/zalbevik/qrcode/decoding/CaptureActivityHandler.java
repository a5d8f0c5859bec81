package cn.zalbevik.qrcode.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.zalbevik.R;
import cn.zalbevik.qrcode.BaseBarcodeActivity;
import cn.zalbevik.qrcode.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * Runs the scanning loop of a barcode screen on the main thread: asks the camera for a preview
 * frame, has the decode thread look for a code in it, and either hands the result to the
 * activity's handleDecode or asks for the next frame. Create it once the camera is open; call
 * quitSynchronously before closing the camera.
 */
public final class CaptureActivityHandler extends Handler {

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final BaseBarcodeActivity mActivity;
    private final DecodeThread mDecodeThread;
    private State mState;

    /**
     * @param decodeFormats formats to look for, null for the usual ones
     * @param characterSet  character set of the codes' text, null to let zxing guess
     */
    public CaptureActivityHandler(BaseBarcodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        mActivity = activity;
        mDecodeThread = new DecodeThread(activity, decodeFormats, characterSet,
                new ViewfinderResultPointCallback(activity.getViewfinderView()));
        mDecodeThread.start();
        mState = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // Focus again only while scanning.
            if (mState == State.PREVIEW) {
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            mState = State.SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(DecodeThread.BARCODE_BITMAP);
            mActivity.handleDecode((Result) message.obj, barcode);
        } else if (message.what == R.id.decode_failed) {
            // Nothing found in this frame: try the next one.
            mState = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(mDecodeThread.getHandler(), R.id.decode);
        }
    }

    /**
     * Stops the preview and the decode thread and waits for the thread to end.
     */
    public void quitSynchronously() {
        mState = State.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message.obtain(mDecodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            mDecodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    /**
     * After a result (or at the start) scanning begins again; send R.id.restart_preview to scan
     * once more after handleDecode.
     */
    private void restartPreviewAndDecode() {
        if (mState == State.SUCCESS) {
            mState = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(mDecodeThread.getHandler(), R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            mActivity.drawViewfinder();
        }
    }
}
