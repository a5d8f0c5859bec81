// Stand-in for com.github.mikephil.charting.data.Entry of MPAndroidChart (3.0.x), which no Maven
// registry serves: one value of a chart, at position x, of size y, with an optional icon.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {

    private final float mX;
    private final float mY;
    private final Drawable mIcon;

    public Entry(float x, float y, Drawable icon) {
        mX = x;
        mY = y;
        mIcon = icon;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public Drawable getIcon() {
        return mIcon;
    }
}
