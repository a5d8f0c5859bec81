package cn.velravo.webexpo.boothmap.map.core;

import android.graphics.PointF;
import android.view.View;

/**
 * The bubble an ImageMap shows over a tapped shape: a view of the caller's, filled by its
 * RenderDelegate each time it is shown, laid out with its bottom centre on the shape's centre.
 */
public class Bubble {

    public interface RenderDelegate {
        /** Fills bubbleView for shape, just before it shows. */
        void onDisplay(Shape shape, View bubbleView);
    }

    private final View mView;
    private final boolean mFollowShape;
    private final RenderDelegate mDelegate;
    private Shape mShape;

    /**
     * @param followShape true: the bubble moves with its shape when the map moves or scales; false:
     *                    it hides then
     */
    public Bubble(View view, boolean followShape, RenderDelegate delegate) {
        mView = view;
        mFollowShape = followShape;
        mDelegate = delegate;
        mView.setVisibility(View.GONE);
    }

    public View getView() {
        return mView;
    }

    /** The shape the bubble shows on, or null when hidden. */
    public Shape getShape() {
        return mShape;
    }

    public void showOn(Shape shape) {
        mShape = shape;
        if (mDelegate != null) {
            mDelegate.onDisplay(shape, mView);
        }
        mView.setVisibility(View.VISIBLE);
        mView.requestLayout();
    }

    public void hide() {
        mShape = null;
        mView.setVisibility(View.GONE);
    }

    /** The map moved or scaled under the bubble. */
    public void onMapMoved() {
        if (mShape == null) {
            return;
        }
        if (mFollowShape) {
            mView.requestLayout();
        } else {
            hide();
        }
    }

    /** Places the measured bubble above its shape's centre, inside the map's width. */
    public void layout(int mapWidth) {
        if (mShape == null) {
            return;
        }
        PointF center = mShape.getCenterPoint();
        int width = mView.getMeasuredWidth();
        int height = mView.getMeasuredHeight();
        int left = Math.max(0, Math.min(Math.round(center.x - width / 2f), mapWidth - width));
        int top = Math.round(center.y) - height;
        mView.layout(left, top, left + width, top + height);
    }
}
