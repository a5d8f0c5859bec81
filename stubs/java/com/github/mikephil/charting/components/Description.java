// Stand-in for com.github.mikephil.charting.components.Description of MPAndroidChart (3.0.x),
// which no Maven registry serves: the chart's description text. This stand-in holds no text, so
// there is nothing to draw whether it is enabled or not.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
