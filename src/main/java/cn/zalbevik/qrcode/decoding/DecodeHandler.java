/*
 * Runs on the decode thread's looper. Each decode message carries one camera preview frame, which
 * CameraManager turns into a luminance source; the source is binarized and passed to one reusable
 * MultiFormatReader, set up once with the hints. The outcome goes back as a message to the
 * activity's handler: decode_succeeded with the Result and a grey bitmap of the scanned area, or
 * decode_failed. A quit message stops the looper, which ends the thread.
 */
package cn.zalbevik.qrcode.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.zalbevik.R;
import cn.zalbevik.qrcode.BaseBarcodeActivity;
import cn.zalbevik.qrcode.camera.CameraManager;
import cn.zalbevik.qrcode.utils.MLogUtil;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

/**
 * Decodes the preview frames sent to the decode thread and reports to the activity's handler.
 */
final class DecodeHandler extends Handler {

    private final BaseBarcodeActivity mActivity;
    private final MultiFormatReader mMultiFormatReader;

    DecodeHandler(BaseBarcodeActivity activity, Hashtable<DecodeHintType, Object> hints) {
        mActivity = activity;
        mMultiFormatReader = new MultiFormatReader();
        mMultiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        // message.obj is the frame bytes, arg1 its width and arg2 its height.
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            // Quits the looper of the thread this handler runs on, which makes Looper.loop() in
            // DecodeThread.run return.
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            rawResult = mMultiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // no code in this frame
        } finally {
            // Resetting in finally clears the reader's per-decode state whether or not a code was
            // found, so the next frame starts fresh.
            mMultiFormatReader.reset();
        }

        Handler handler = mActivity.getHandler();
        // With no handler on the activity side the result has nowhere to go, so it is dropped.
        if (handler == null) {
            return;
        }
        if (rawResult != null) {
            MLogUtil.d("Found barcode: " + rawResult.getText());
            Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
            Bundle bundle = new Bundle();
            bundle.putParcelable(DecodeThread.BARCODE_BITMAP, toBitmap(source));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(handler, R.id.decode_failed).sendToTarget();
        }
    }

    /**
     * The scanned area as a grey picture.
     */
    private static Bitmap toBitmap(PlanarYUVLuminanceSource source) {
        int width = source.getWidth();
        int height = source.getHeight();
        byte[] luminance = source.getMatrix();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Masking turns the signed byte into 0..255; for example, byte -1 becomes 255.
            int grey = luminance[i] & 0xFF;
            // Multiplying by 0x00010101 copies the grey level into red, green and blue, and
            // 0xFF000000 makes the pixel opaque: grey 0x80 gives 0xFF808080.
            pixels[i] = 0xFF000000 | (grey * 0x00010101);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
