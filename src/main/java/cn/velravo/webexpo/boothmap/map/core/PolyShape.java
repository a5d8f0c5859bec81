/*
 * A polygon held as a flat array of alternating x and y coordinates that is transformed in place.
 * onScale multiplies every coordinate, scaleBy scales about a focus point and translate shifts.
 * The array therefore follows ImageMap's moves and stays in view coordinates. draw traces it,
 * inArea hit-tests it and getCenterPoint gives the bounding-box centre for placing the bubble.
 */
package cn.velravo.webexpo.boothmap.map.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import cn.velravo.webexpo.boothmap.map.support.ScaleUtility;

/**
 * A polygon given as x0,y0,x1,y1,... Drawn as an outline in the cover colour, filled with it half
 * transparent when selected.
 */
public class PolyShape extends Shape {

    /**
     * Starts empty so that draw, inArea and getCenterPoint work before setValues.
     */
    private float[] points = new float[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PolyShape(Object tag, int coverColor) {
        super(tag, coverColor);
        paint.setStrokeWidth(2);
    }

    @Override
    public void setValues(float... values) {
        // The clone keeps later changes to the caller's array from moving the shape. An unpaired
        // last value is skipped by the pair loops.
        points = values.clone();
    }

    @Override
    public void onScale(float scale) {
        for (int i = 0; i < points.length; i++) {
            points[i] = points[i] * scale;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Fewer than two points give no outline, so nothing is drawn.
        if (points.length < 4) {
            return;
        }
        Path path = new Path();
        path.moveTo(points[0], points[1]);
        for (int i = 2; i + 1 < points.length; i += 2) {
            path.lineTo(points[i], points[i + 1]);
        }
        path.close();
        paint.setColor(coverColor);
        if (selected) {
            paint.setStyle(Paint.Style.FILL);
            // 0x60 is 96 of 255, about 38% opacity. It is reset to 0xff afterwards so the outline
            // draws opaque.
            paint.setAlpha(0x60);
            canvas.drawPath(path, paint);
            paint.setAlpha(0xff);
        }
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }

    @Override
    public void scaleBy(float scale, float centerX, float centerY) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            // Uses the same factor and focus that ImageMap applies to the picture, so the shape
            // stays on its spot.
            PointF p = ScaleUtility.scaleByPoint(points[i], points[i + 1], centerX, centerY, scale);
            points[i] = p.x;
            points[i + 1] = p.y;
        }
    }

    @Override
    public void translate(float dx, float dy) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] += dx;
            points[i + 1] += dy;
        }
    }

    /**
     * Even-odd rule: a ray from (x, y) to the right crosses the outline an odd number of times.
     */
    @Override
    public boolean inArea(float x, float y) {
        boolean inside = false;
        int n = points.length / 2;
        // j trails i and starts at the last vertex, so the closing edge is tested too. For the
        // square (0,0),(10,0),(10,10),(0,10) and the tap (5,5), only the edges at x=10 and x=0
        // span y=5. Since 5<10 flips inside once, the tap is inside. The span test makes yi differ
        // from yj, so the division is never by zero.
        for (int i = 0, j = n - 1; i < n; j = i++) {
            float xi = points[2 * i], yi = points[2 * i + 1];
            float xj = points[2 * j], yj = points[2 * j + 1];
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** The centre of the bounding box. */
    @Override
    public PointF getCenterPoint() {
        // An empty polygon gives (0,0).
        if (points.length < 2) {
            return new PointF();
        }
        float left = points[0], right = points[0], top = points[1], bottom = points[1];
        for (int i = 0; i + 1 < points.length; i += 2) {
            left = Math.min(left, points[i]);
            right = Math.max(right, points[i]);
            top = Math.min(top, points[i + 1]);
            bottom = Math.max(bottom, points[i + 1]);
        }
        return new PointF((left + right) / 2, (top + bottom) / 2);
    }
}
