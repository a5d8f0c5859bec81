package cn.velravo.webexpo.boothmap.map.support;

import android.graphics.PointF;

/**
 * Geometry of map scaling.
 */
public class ScaleUtility {

    /**
     * @return the point (x, y) after scaling by scale about (centerX, centerY)
     */
    public static PointF scaleByPoint(float x, float y, float centerX, float centerY, float scale) {
        return new PointF(centerX + (x - centerX) * scale, centerY + (y - centerY) * scale);
    }
}
