package android.pattern.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * Decodes the image file at path; null when it is missing or not an image.
     */
    public static Bitmap getBitmapFromSDcard(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Scales bitmap to newWidth x newHeight pixels.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, float newWidth, float newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(newWidth / width, newHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
