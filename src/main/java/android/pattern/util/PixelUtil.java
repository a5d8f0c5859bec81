package android.pattern.util;

import android.content.res.Resources;

/**
 * 像素换算. 使用系统 Resources 的屏幕密度, 因此在 Application 创建之前 (如静态初始化中) 也可使用.
 */
public class PixelUtil {

    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
