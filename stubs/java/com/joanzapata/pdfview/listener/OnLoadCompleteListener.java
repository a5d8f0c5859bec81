// Stand-in for com.joanzapata.pdfview.listener.OnLoadCompleteListener of android-pdfview (1.x),
// which no Maven registry serves.
package com.joanzapata.pdfview.listener;

public interface OnLoadCompleteListener {

    /** The document is open; nbPages is its page count. */
    void loadComplete(int nbPages);
}
