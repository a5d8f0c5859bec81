package cn.velravo.webexpo.boothmap.map.core;

import android.graphics.Canvas;
import android.graphics.PointF;

/**
 * A tappable area of the map, kept in view coordinates: ImageMap moves and scales it together with
 * the map picture. tag names what it stands for (the hall's English name); coverColor is its
 * colour, and a selected shape is drawn covered with it.
 */
public abstract class Shape {

    public Object tag;
    protected int coverColor;
    protected boolean selected;

    public Shape(Object tag, int coverColor) {
        this.tag = tag;
        this.coverColor = coverColor;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The shape's coordinates, in pixels of the map picture (ImageMap.addShape moves them onto the map). */
    public abstract void setValues(float... values);

    /** Scales the coordinates by scale about the view's origin. */
    public abstract void onScale(float scale);

    public abstract void draw(Canvas canvas);

    /** Scales the coordinates by scale about (centerX, centerY). */
    public abstract void scaleBy(float scale, float centerX, float centerY);

    public abstract void translate(float dx, float dy);

    public abstract boolean inArea(float x, float y);

    /** Where the bubble points to. */
    public abstract PointF getCenterPoint();
}
