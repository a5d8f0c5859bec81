// Stand-in for com.joanzapata.pdfview.listener.OnPageChangeListener of android-pdfview (1.x), which
// no Maven registry serves.
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {

    /** page (counted from 1) of pageCount is now shown. */
    void onPageChanged(int page, int pageCount);
}
