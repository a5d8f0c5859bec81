// Stand-in for com.github.mikephil.charting.data.BarEntry of MPAndroidChart (3.0.x), which no Maven
// registry serves: one bar, centred on x, y long.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {

    public BarEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }
}
