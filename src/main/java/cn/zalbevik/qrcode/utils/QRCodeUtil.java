/*
 * Renders text as a QR code into an ImageView. getSize picks a square pixel size from the view,
 * its layout params or the screen. QRCodeWriter encodes the content at that size with UTF-8 and a
 * one-module margin, and each matrix cell becomes a black or white pixel of a bitmap set on the
 * view.
 */
package cn.zalbevik.qrcode.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码生成
 */
public class QRCodeUtil {

    /**
     * Shows content as a QR code in target. Without content the view is left as it is.
     */
    public static void displayQRCode(Context context, String content, ImageView target) {
        if (TextUtils.isEmpty(content) || target == null) {
            MLogUtil.d("displayQRCode: no content");
            return;
        }
        int size = getSize(context, target);
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Width and height are read back from the matrix rather than assumed to equal size.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The index is row-major: with width 300, cell (2, 1) lands at 302.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            target.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // An encoding failure is only logged, which leaves the view unchanged.
            MLogUtil.e("displayQRCode: " + e);
        }
    }

    /**
     * The view's size when it is known (laid out, or fixed in the layout), else two thirds of the
     * screen width.
     */
    private static int getSize(Context context, ImageView target) {
        int size = Math.min(target.getWidth(), target.getHeight());
        // Before layout the view's size is 0, so fixed layout params are tried next.
        if (size <= 0) {
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            if (lp != null && lp.width > 0) {
                // For example, width 300 with a WRAP_CONTENT (negative) height gives 300.
                size = lp.height > 0 ? Math.min(lp.width, lp.height) : lp.width;
            }
        }
        if (size <= 0) {
            // For example, a 1080-pixel-wide screen gives 720.
            size = context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        }
        return size;
    }
}
