// Stand-in for com.github.mikephil.charting.components.ComponentBase of MPAndroidChart (3.0.x),
// which no Maven registry serves: what every chart part (axes, legend, description) shares.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean mEnabled = true;

    /** A disabled part is not drawn. */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
