package cn.velravo.webexpo.boothmap.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import cn.velravo.webexpo.boothmap.map.core.Bubble;
import cn.velravo.webexpo.boothmap.map.core.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a map picture from the top-left corner with shapes over it. A drag moves the map, a pinch
 * scales it (1x to 4x of the picture as given), a tap on a shape deselects all shapes and shows
 * the bubble over that shape (see setBubbleView; its delegate may select the shape); a tap beside
 * every shape hides the bubble.
 */
public class ImageMap extends FrameLayout {

    private static final float MAX_SCALE = 4f;

    private Bitmap mMapBitmap;
    /** The picture's scale and the position of its top-left corner in the view. */
    private float mScale = 1f;
    private float mTranslateX;
    private float mTranslateY;

    private final List<Shape> mShapes = new ArrayList<Shape>();
    private Bubble mBubble;

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public ImageMap(Context context) {
        this(context, null);
    }

    public ImageMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleMap(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                translateMap(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setMapBitmap(Bitmap bitmap) {
        mMapBitmap = bitmap;
        invalidate();
    }

    /**
     * Adds a shape given in picture pixels; it is moved onto the map's current scale and position.
     */
    public void addShape(Shape shape) {
        shape.onScale(mScale);
        shape.translate(mTranslateX, mTranslateY);
        mShapes.add(shape);
        invalidate();
    }

    /**
     * @param bubbleView  the bubble, added to this view and hidden until a shape is tapped
     * @param followShape true: the bubble moves with its shape when the map moves or scales;
     *                    false: it hides then
     * @param delegate    fills the bubble for the tapped shape
     */
    public void setBubbleView(View bubbleView, boolean followShape, Bubble.RenderDelegate delegate) {
        if (mBubble != null) {
            removeView(mBubble.getView());
        }
        mBubble = new Bubble(bubbleView, followShape, delegate);
        addView(bubbleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void scaleMap(float factor, float focusX, float focusY) {
        float scale = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
        factor = scale / mScale;
        if (factor == 1f) {
            return;
        }
        mScale = scale;
        mTranslateX = focusX + (mTranslateX - focusX) * factor;
        mTranslateY = focusY + (mTranslateY - focusY) * factor;
        for (Shape shape : mShapes) {
            shape.scaleBy(factor, focusX, focusY);
        }
        onMapMoved();
    }

    private void translateMap(float dx, float dy) {
        mTranslateX += dx;
        mTranslateY += dy;
        for (Shape shape : mShapes) {
            shape.translate(dx, dy);
        }
        onMapMoved();
    }

    private void onMapMoved() {
        if (mBubble != null) {
            mBubble.onMapMoved();
        }
        invalidate();
    }

    /** The topmost shape under the tap gets the bubble. */
    private void onTap(float x, float y) {
        Shape tapped = null;
        for (int i = mShapes.size() - 1; i >= 0 && tapped == null; i--) {
            if (mShapes.get(i).inArea(x, y)) {
                tapped = mShapes.get(i);
            }
        }
        if (mBubble == null) {
            return;
        }
        if (tapped == null) {
            mBubble.hide();
            return;
        }
        for (Shape shape : mShapes) {
            shape.setSelected(false);
        }
        mBubble.showOn(tapped);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBubble != null) {
            mBubble.layout(getWidth());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMapBitmap != null) {
            canvas.save();
            canvas.translate(mTranslateX, mTranslateY);
            canvas.scale(mScale, mScale);
            canvas.drawBitmap(mMapBitmap, 0, 0, null);
            canvas.restore();
        }
        for (Shape shape : mShapes) {
            shape.draw(canvas);
        }
    }
}
