// Stand-in for com.joanzapata.pdfview.PDFView of android-pdfview (1.x), which no Maven registry
// serves: a view, usable from layouts, showing a PDF file one page at a time. Pages are rendered
// into bitmaps by the platform's android.graphics.pdf.PdfRenderer; a swipe (up/down, or
// left/right when not swiping vertically) turns to the next or previous page. No zoom.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {

    private static final String TAG = "PDFView";

    private PdfRenderer mRenderer;
    private int mPageCount;
    /** index of the shown page, from 0 */
    private int mCurrentPage;
    private Bitmap mPageBitmap;
    private boolean mSwipeVertical;
    private OnPageChangeListener mOnPageChangeListener;

    private final GestureDetector mGestureDetector;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float velocity = mSwipeVertical ? velocityY : velocityX;
                float across = mSwipeVertical ? velocityX : velocityY;
                if (Math.abs(velocity) <= Math.abs(across)) {
                    return false;
                }
                // Swiping up (or left) brings the next page.
                showPage(velocity < 0 ? mCurrentPage + 1 : mCurrentPage - 1);
                return true;
            }
        });
    }

    /** Starts setting up the display of a PDF file; finish with Configurator.load(). */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {

        private final File mFile;
        private boolean mVertical = false;
        private int mDefaultPage = 1;
        private OnLoadCompleteListener mOnLoad;
        private OnPageChangeListener mOnPageChange;

        private Configurator(File file) {
            mFile = file;
        }

        /** true: pages turn by swiping up and down; false: left and right. */
        public Configurator swipeVertical(boolean swipeVertical) {
            mVertical = swipeVertical;
            return this;
        }

        /** The page shown first, counted from 1. */
        public Configurator defaultPage(int defaultPage) {
            mDefaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            mOnLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            mOnPageChange = listener;
            return this;
        }

        /**
         * Opens the file: tells the load listener the page count, then shows the default page
         * (telling the page listener). A file that cannot be opened leaves the view empty.
         */
        public void load() {
            recycle();
            mSwipeVertical = mVertical;
            mOnPageChangeListener = mOnPageChange;
            try {
                mRenderer = new PdfRenderer(ParcelFileDescriptor.open(mFile, ParcelFileDescriptor.MODE_READ_ONLY));
            } catch (IOException e) {
                Log.e(TAG, "load " + mFile + ": " + e);
                return;
            }
            mPageCount = mRenderer.getPageCount();
            if (mOnLoad != null) {
                mOnLoad.loadComplete(mPageCount);
            }
            showPage(mDefaultPage - 1);
        }
    }

    /** Shows page index (from 0) when the document has it, and tells the page listener. */
    private void showPage(int index) {
        if (mRenderer == null || index < 0 || index >= mPageCount) {
            return;
        }
        mCurrentPage = index;
        renderPage();
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageChanged(mCurrentPage + 1, mPageCount);
        }
    }

    /** Renders the current page into a bitmap fitted into the view; needs the view's size. */
    private void renderPage() {
        if (mRenderer == null || mPageCount == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        PdfRenderer.Page page = mRenderer.openPage(mCurrentPage);
        float scale = Math.min((float) getWidth() / page.getWidth(), (float) getHeight() / page.getHeight());
        int width = Math.max(1, Math.round(page.getWidth() * scale));
        int height = Math.max(1, Math.round(page.getHeight() * scale));
        if (mPageBitmap != null) {
            mPageBitmap.recycle();
        }
        mPageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mPageBitmap.eraseColor(Color.WHITE);
        page.render(mPageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        invalidate();
    }

    private void recycle() {
        if (mRenderer != null) {
            mRenderer.close();
            mRenderer = null;
        }
        if (mPageBitmap != null) {
            mPageBitmap.recycle();
            mPageBitmap = null;
        }
        mPageCount = 0;
        mCurrentPage = 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        renderPage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageBitmap != null) {
            canvas.drawBitmap(mPageBitmap, (getWidth() - mPageBitmap.getWidth()) / 2f,
                    (getHeight() - mPageBitmap.getHeight()) / 2f, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }
}
