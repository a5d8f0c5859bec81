/*
 * Draws a circular progress indicator sized to the view: a grey ring, a blue arc from the top that
 * sweeps clockwise in proportion to the progress, and the percentage as centred text. setProgress
 * keeps the value within 0 to 100 and asks for a redraw, and onDraw works out the geometry again
 * from the current size and padding on every pass.
 */
package android.pattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆形进度条: a grey ring with a coloured arc from the top, clockwise, for the progress (0 to 100)
 * and the percentage in the middle.
 */
public class RoundProgressBar extends View {

    private static final long MAX = 100;

    private static final int RING_COLOR = Color.parseColor("#DDDDDD");
    private static final int PROGRESS_COLOR = Color.parseColor("#1E88E5");
    private static final int TEXT_COLOR = Color.parseColor("#1E88E5");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Stays within 0..100 because only setProgress writes it, and it starts at 0.
     */
    private long mProgress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Progress in percent; values outside 0..100 are clamped.
     */
    public void setProgress(long progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One dp; at density 2 that is 8 pixels.
        float ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Padding only shrinks the radius, since the centre is the view's own centre. Half the
        // stroke is taken off so the ring stays inside: 100 px square, no padding, 8 px stroke
        // gives 50 - 4 = 46.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - ringWidth / 2f;
        // A view smaller than its stroke draws nothing, text included.
        if (radius <= 0) {
            return;
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ringWidth);
        mPaint.setColor(RING_COLOR);
        canvas.drawCircle(cx, cy, radius, mPaint);

        mPaint.setColor(PROGRESS_COLOR);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 degrees is the top; progress 25 sweeps 90 degrees.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        // The one paint serves ring, arc and text, so style and width are reset here before the
        // text.
        mPaint.setStrokeWidth(0);
        mPaint.setColor(TEXT_COLOR);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(radius / 2f);
        String text = mProgress + "%";
        // Ascent is negative, so this shift puts the text's vertical middle on cy.
        canvas.drawText(text, cx, cy - (mPaint.ascent() + mPaint.descent()) / 2f, mPaint);
    }
}
