// Stand-in for com.github.mikephil.charting.components.YAxis of MPAndroidChart (3.0.x), which no
// Maven registry serves: an axis of the entries' y values (on a horizontal bar chart the left axis
// runs along the top edge and the right axis along the bottom edge).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
