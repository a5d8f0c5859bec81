package android.pattern.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal-Image-Loader 的通用显示参数
 */
public class ImageLoadOptions {

    private static DisplayImageOptions sOptions;

    /**
     * Memory and disk cache on, EXIF orientation applied, RGB_565 to halve memory, and the view
     * cleared before loading so a recycled row never shows another row's picture.
     */
    public static synchronized DisplayImageOptions getOptions() {
        if (sOptions == null) {
            sOptions = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return sOptions;
    }
}
