// Stand-in for com.github.mikephil.charting.interfaces.datasets.IBarDataSet of MPAndroidChart
// (3.0.x), which no Maven registry serves: what a bar chart reads from one of its data sets.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    /** Shown in the legend. */
    String getLabel();

    /** Colour of the bars and of the legend square. */
    int getColor();

    boolean isDrawIconsEnabled();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
