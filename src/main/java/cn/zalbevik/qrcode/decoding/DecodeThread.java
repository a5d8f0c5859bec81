/*
 * Owns a looper thread for barcode decoding. The constructor builds the zxing hints (formats, an
 * optional character set and the result-point callback), and run() creates a DecodeHandler with
 * them and starts the loop. getHandler lets other threads wait until that handler exists before
 * posting frames to it.
 */
package cn.zalbevik.qrcode.decoding;

import android.os.Handler;
import android.os.Looper;

import cn.zalbevik.qrcode.BaseBarcodeActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread preview frames are decoded on, so the main thread stays free.
 */
final class DecodeThread extends Thread {

    static final String BARCODE_BITMAP = "barcode_bitmap";

    private final BaseBarcodeActivity mActivity;
    private final Hashtable<DecodeHintType, Object> mHints;
    private final CountDownLatch mHandlerInitLatch = new CountDownLatch(1);
    private Handler mHandler;

    DecodeThread(BaseBarcodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet,
                 ResultPointCallback resultPointCallback) {
        mActivity = activity;
        // Hashtable rejects null values, which is why characterSet is only added when set;
        // resultPointCallback must likewise not be null.
        mHints = new Hashtable<DecodeHintType, Object>(3);
        // A null or empty format list falls back to eight common 1D and 2D formats.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
            decodeFormats.add(BarcodeFormat.DATA_MATRIX);
            decodeFormats.add(BarcodeFormat.EAN_13);
            decodeFormats.add(BarcodeFormat.EAN_8);
            decodeFormats.add(BarcodeFormat.UPC_A);
            decodeFormats.add(BarcodeFormat.UPC_E);
            decodeFormats.add(BarcodeFormat.CODE_39);
            decodeFormats.add(BarcodeFormat.CODE_128);
        }
        mHints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            mHints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        mHints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    Handler getHandler() {
        try {
            // Blocks until run() has created the handler; the latch also makes the write to
            // mHandler visible to the waiting thread. If the wait is interrupted, whatever
            // mHandler holds is returned, possibly null.
            mHandlerInitLatch.await();
        } catch (InterruptedException e) {
            // continue
        }
        return mHandler;
    }

    @Override
    public void run() {
        // prepare must come before the handler is created, since the handler binds to this
        // thread's looper.
        Looper.prepare();
        mHandler = new DecodeHandler(mActivity, mHints);
        mHandlerInitLatch.countDown();
        Looper.loop();
    }
}
