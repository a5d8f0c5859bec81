// Stand-in for com.github.mikephil.charting.components.XAxis of MPAndroidChart (3.0.x), which no
// Maven registry serves: the axis of the entries' x values (the left side of a horizontal bar
// chart).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** Where the axis sits; BOTTOM is the left edge on a horizontal bar chart. */
    public enum XAxisPosition {
        BOTTOM
    }
}
