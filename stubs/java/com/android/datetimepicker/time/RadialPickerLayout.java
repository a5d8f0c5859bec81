// Stand-in for com.android.datetimepicker.time.RadialPickerLayout (the AOSP Calendar time picker
// library's clock face), which no Maven registry serves. Only its type is used: the stand-in
// TimePickerDialog hands on to the platform dialog, which has no clock face of this kind, so
// OnTimeSetListener receives null for it.
package com.android.datetimepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RadialPickerLayout extends FrameLayout {

    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
