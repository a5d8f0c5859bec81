/*
 * Lays out AbstractWheel's items as rows on the vertical axis, so the axis hooks return Y
 * positions, Y velocity and the view height. Every row is as tall as 2.2 times the text size,
 * which comes from the adapter or falls back to 18 sp. Measuring fits the widest item text, and
 * drawing places the rows within reach of the current item at their offset from the centre.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * The wheel standing upright: items in rows, scrolled up and down, the current row between two
 * lines in the middle.
 */
public class WheelVerticalView extends AbstractWheel {

	private static final int SELECTED_TEXT_COLOR = 0xFF222222;
	private static final int TEXT_COLOR = 0xFF888888;
	private static final int LINE_COLOR = 0xFFCCCCCC;

	private final Paint mTextPaint;
	private final Paint mLinePaint;
	private final float mDefaultTextSize;

	public WheelVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mLinePaint = new Paint();
		mLinePaint.setColor(LINE_COLOR);
		// One dp wide, never thinner than one pixel.
		mLinePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
		mDefaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				getResources().getDisplayMetrics());
	}

	private float getTextSize() {
		return mViewAdapter == null ? mDefaultTextSize : mViewAdapter.getTextSizePx();
	}

	@Override
	protected int getItemDimension() {
		// 18 sp at density 2 is 36 px, so a row is 79 px; the floor of 1 keeps AbstractWheel's
		// divisions by this value safe.
		return Math.max(1, (int) (getTextSize() * 2.2f));
	}

	@Override
	protected int getBaseDimension() {
		// AbstractWheel measures taps from half of this, the middle of the full height.
		return getHeight();
	}

	@Override
	protected float getMotionEventPosition(MotionEvent event) {
		return event.getY();
	}

	@Override
	protected float getMotionVelocity(VelocityTracker tracker) {
		return tracker.getYVelocity();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Set before measureText so the widths match the size the text is drawn at.
		mTextPaint.setTextSize(getTextSize());
		float maxWidth = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			maxWidth = Math.max(maxWidth, mTextPaint.measureText(mViewAdapter.getItemText(i).toString()));
		}
		// One row height of margin on each side of the widest text: 120 px of text and 79 px rows
		// give 278 plus padding.
		int width = (int) Math.ceil(maxWidth) + 2 * getItemDimension() + getPaddingLeft() + getPaddingRight();
		// A visible count below 1 counts as 1; three rows of 79 give 237 plus padding.
		int height = getItemDimension() * Math.max(1, mVisibleItems) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int itemHeight = getItemDimension();
		float centerY = getHeight() / 2f;
		float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;

		// The two lines mark the current row's slot and are drawn even when there are no items.
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mLinePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mLinePaint);

		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		mTextPaint.setTextSize(getTextSize());
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		float baselineShift = -(fm.ascent + fm.descent) / 2f;

		// Rows further from the centre than centerY are off screen; one more covers the scroll
		// offset. Height 237 with 79 px rows gives ceil(1.5) + 1 = 3 rows each way, clamped to the
		// list.
		int reach = (int) Math.ceil(centerY / itemHeight) + 1;
		int first = Math.max(0, mCurrentItem - reach);
		int last = Math.min(count - 1, mCurrentItem + reach);
		for (int i = first; i <= last; i++) {
			// A positive offset moves every row down.
			float y = centerY + (i - mCurrentItem) * itemHeight + mScrollingOffset;
			float distance = Math.abs(y - centerY);
			if (i == mCurrentItem && distance < itemHeight / 2f) {
				mTextPaint.setColor(SELECTED_TEXT_COLOR);
			} else {
				// Rows fade towards the edges.
				float fade = Math.max(0.2f, 1f - distance / (centerY + itemHeight));
				mTextPaint.setColor(TEXT_COLOR);
				// Alpha comes after setColor, which resets it. A row 79 px from the centre in a
				// 237 px view fades to 1 - 79/197.5 = 0.6; no row drops below 0.2.
				mTextPaint.setAlpha((int) (Color.alpha(TEXT_COLOR) * fade));
			}
			canvas.drawText(mViewAdapter.getItemText(i).toString(), centerX, y + baselineShift, mTextPaint);
		}
	}
}
