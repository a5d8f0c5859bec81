/*
 * Reserves one pixel after each item through getItemOffsets and paints a grey rectangle into that
 * gap in onDraw. The line spans the list's padded width for vertical lists, or its padded height
 * for horizontal ones. The orientation is checked once in the constructor and picks the branch in
 * both methods.
 */
package android.pattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线: a 1px light grey line after every item of a LinearLayoutManager list, below each
 * row for VERTICAL, to the right of each column for HORIZONTAL.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_SIZE = 1;

    private final int mOrientation;
    private final Paint mPaint;

    public RecycleViewDivider(Context context, int orientation) {
        // Any other value throws here, so the else branches can treat everything that is not
        // VERTICAL as HORIZONTAL.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
        }
        mOrientation = orientation;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Every item, the last one included, gets the gap, so a line also follows the final
            // row.
            outRect.set(0, 0, 0, DIVIDER_SIZE);
        } else {
            outRect.set(0, 0, DIVIDER_SIZE, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the attached children are visited, that is, the rows currently laid out.
        int childCount = parent.getChildCount();
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starts at the child's bottom edge plus its margin, with translationY added so
                // that the line follows rows while they animate.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + DIVIDER_SIZE, mPaint);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The same placement sideways: the right edge plus the margin, shifted by
                // translationX.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, top, left + DIVIDER_SIZE, bottom, mPaint);
            }
        }
    }
}
