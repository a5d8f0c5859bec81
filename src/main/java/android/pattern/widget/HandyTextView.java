/*
 * Applies the application's default typeface right after each constructor, and keeps the inherited
 * typeface when none is available.
 */
package android.pattern.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.pattern.BaseApplication;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView that uses the application's default typeface (BaseApplication.getDefaultTypeface())
 * when the application provides one.
 */
public class HandyTextView extends AppCompatTextView {

    public HandyTextView(Context context) {
        super(context);
        applyDefaultTypeface();
    }

    public HandyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaultTypeface();
    }

    public HandyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaultTypeface();
    }

    private void applyDefaultTypeface() {
        // Skipped in the layout editor and when no application instance exists, so previews and
        // early construction keep the default font.
        if (isInEditMode() || BaseApplication.getInstance() == null) {
            return;
        }
        Typeface typeface = BaseApplication.getInstance().getDefaultTypeface();
        if (typeface != null) {
            // Runs after the superclass constructor, so it replaces a typeface given through XML
            // attributes.
            setTypeface(typeface);
        }
    }
}
