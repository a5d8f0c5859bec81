// Stand-in for com.github.mikephil.charting.charts.HorizontalBarChart of MPAndroidChart (3.0.x),
// which no Maven registry serves: a view, usable from layouts, drawing plain horizontal bars from a
// BarData. Entries' x values run up the left edge (x grows upwards), y values give the bars'
// lengths from the left. No zooming or dragging; a tap selects a bar.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class HorizontalBarChart extends View {

    /** Space kept free round the bars, in dp. */
    private static final float OFFSET_DP = 5f;
    /** Gap between a bar's end and its value, and between legend square and label, in dp. */
    private static final float TEXT_GAP_DP = 4f;
    private static final float LEGEND_TEXT_SIZE_DP = 10f;

    private BarData mData;
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight mHighlight;

    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawGridBackground = false;
    private boolean mFitBars = false;
    /** Share of each bar's length drawn, animated by animateY. */
    private float mPhaseY = 1f;
    private ValueAnimator mAnimator;

    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private final RectF mBar = new RectF();

    // ranges of the drawn area, set by computeLayout
    private float mXLow, mXHigh, mYLow, mYHigh;

    public HorizontalBarChart(Context context) {
        this(context, null);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    /** Redraws after the data changed (call BarData.notifyDataChanged first). */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Whether a grey band marks each bar's full possible length behind it. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** true: values are written after the bars' ends; false: inside the bars' ends. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Whether the bar area gets a light grey background. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** true: the x range takes in the whole thickness of the outer bars. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    /** This stand-in never zooms, whatever is set. */
    public void setPinchZoom(boolean enabled) {
    }

    /** This stand-in never zooms, whatever is set. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Grows the bars from nothing to their lengths over durationMillis. */
    public void animateY(int durationMillis) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mPhaseY = 1f;
        }
        super.onDetachedFromWindow();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private boolean hasData() {
        return mData != null && !mData.isEmpty();
    }

    private String formatValue(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }

    /** Sets the value ranges and the bar area for the current data and size. */
    private void computeLayout() {
        float barWidth = mData.getBarWidth();
        mXLow = mData.getXMin();
        mXHigh = mData.getXMax();
        if (mFitBars) {
            mXLow -= barWidth / 2f;
            mXHigh += barWidth / 2f;
        }
        if (mXHigh - mXLow == 0f) {
            mXLow -= 1f;
            mXHigh += 1f;
        }
        mYLow = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        mYHigh = Math.max(mData.getYMax(), mYLow);
        if (mYHigh - mYLow == 0f) {
            mYHigh = mYLow + 1f;
        }

        float offset = dp(OFFSET_DP);
        float right = offset;
        if (mDrawValueAboveBar) {
            mTextPaint.setTextSize(dp(mData.getValueTextSize()));
            float widest = 0f;
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                IBarDataSet set = mData.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    widest = Math.max(widest, mTextPaint.measureText(formatValue(set.getEntryForIndex(j).getY())));
                }
            }
            right += widest + dp(TEXT_GAP_DP);
        }
        float bottom = offset;
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            bottom += legendHeight();
        }
        mContent.set(getPaddingLeft() + offset, getPaddingTop() + offset,
                getWidth() - getPaddingRight() - right, getHeight() - getPaddingBottom() - bottom);
    }

    private float legendHeight() {
        mTextPaint.setTextSize(dp(LEGEND_TEXT_SIZE_DP));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return Math.max(dp(mLegend.getFormSize()), fm.descent - fm.ascent) + dp(TEXT_GAP_DP);
    }

    private float xToPixel(float x) {
        return mContent.bottom - (x - mXLow) / (mXHigh - mXLow) * mContent.height();
    }

    private float yToPixel(float y) {
        return mContent.left + (y - mYLow) / (mYHigh - mYLow) * mContent.width();
    }

    /** Sets mBar to the bar of entry e as drawn now. */
    private void barRect(BarEntry e) {
        float half = mData.getBarWidth() / 2f;
        float base = yToPixel(Math.max(mYLow, Math.min(mYHigh, 0f)));
        float end = yToPixel(e.getY() * mPhaseY);
        mBar.set(Math.min(base, end), xToPixel(e.getX() + half), Math.max(base, end), xToPixel(e.getX() - half));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data nothing at all is drawn here, whereas MPAndroidChart writes its no-data
        // text when no data has been set.
        if (!hasData()) {
            return;
        }
        computeLayout();
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawGridLines(canvas);

        canvas.save();
        canvas.clipRect(mContent);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                barRect(e);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(mContent.left, mBar.top, mContent.right, mBar.bottom, mPaint);
                }
                mPaint.setColor(set.getColor());
                canvas.drawRect(mBar, mPaint);
                if (mHighlight != null && mHighlight.getDataSetIndex() == i && mHighlight.getX() == e.getX()) {
                    // A selected bar gets a translucent black overlay here, whereas MPAndroidChart
                    // paints it in the data set's highlight colour.
                    mPaint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(mBar, mPaint);
                }
            }
        }
        canvas.restore();

        // Axes get only their lines and grid lines here; MPAndroidChart also writes value labels
        // along them.
        drawAxisLines(canvas);
        drawValues(canvas);
        if (mLegend.isEnabled()) {
            drawLegend(canvas);
        }
    }

    private void drawGridLines(Canvas canvas) {
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(dp(0.5f));
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            float step = Math.max(mXAxis.getGranularity(), (mXHigh - mXLow) / 6f);
            for (float x = (float) Math.ceil(mXLow / step) * step; x <= mXHigh; x += step) {
                canvas.drawLine(mContent.left, xToPixel(x), mContent.right, xToPixel(x), mPaint);
            }
        }
        YAxis yAxis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        if (yAxis.isEnabled() && yAxis.isDrawGridLinesEnabled()) {
            float step = Math.max(yAxis.getGranularity(), (mYHigh - mYLow) / 6f);
            for (float y = (float) Math.ceil(mYLow / step) * step; y <= mYHigh; y += step) {
                canvas.drawLine(yToPixel(y), mContent.top, yToPixel(y), mContent.bottom, mPaint);
            }
        }
    }

    private void drawAxisLines(Canvas canvas) {
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(dp(1f));
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, mContent.top, mContent.right, mContent.top, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        }
    }

    private void drawValues(Canvas canvas) {
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        // Values are always written in black here, whereas MPAndroidChart uses each data set's
        // value text colour.
        mTextPaint.setColor(Color.BLACK);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float gap = dp(TEXT_GAP_DP);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                barRect(e);
                String text = formatValue(e.getY());
                float width = mTextPaint.measureText(text);
                boolean negative = e.getY() < 0;
                float x;
                if (mDrawValueAboveBar) {
                    x = negative ? mBar.left - gap - width : mBar.right + gap;
                } else {
                    x = negative ? mBar.left + gap : mBar.right - gap - width;
                }
                float centreY = mBar.centerY();
                canvas.drawText(text, x, centreY - (fm.ascent + fm.descent) / 2f, mTextPaint);

                Drawable icon = e.getIcon();
                if (set.isDrawIconsEnabled() && icon != null) {
                    int w = icon.getIntrinsicWidth();
                    int h = icon.getIntrinsicHeight();
                    int left = (int) (x + width / 2f - w / 2f);
                    int top = (int) (centreY - h / 2f);
                    icon.setBounds(left, top, left + w, top + h);
                    icon.draw(canvas);
                }
            }
        }
    }

    /** One row at the bottom left: a square in each data set's colour, then its label. */
    private void drawLegend(Canvas canvas) {
        // The legend's alignment and orientation settings are never read here; the row always sits
        // at the bottom left, whereas MPAndroidChart places the legend by those settings.
        float height = legendHeight();
        float centreY = mLegend.isDrawInsideEnabled()
                ? mContent.bottom - height / 2f
                : getHeight() - getPaddingBottom() - dp(OFFSET_DP) - height / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTextPaint.setColor(Color.BLACK);
        float form = dp(mLegend.getFormSize());
        float x = mContent.left;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, centreY - form / 2f, x + form, centreY + form / 2f, mPaint);
            x += form + dp(TEXT_GAP_DP);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, centreY - (fm.ascent + fm.descent) / 2f, mTextPaint);
            x += mTextPaint.measureText(label) + dp(mLegend.getXEntrySpace());
        }
    }

    /**
     * With a selection listener set, a tap on a bar's band selects that bar (a second tap on it
     * clears the selection) and a tap elsewhere clears it; the listener hears each.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a selection listener a tap selects nothing here, whereas MPAndroidChart
        // highlights a tapped bar whether or not a listener is set.
        if (mSelectionListener == null || !hasData()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            computeLayout();
            Highlight hit = null;
            BarEntry hitEntry = null;
            for (int i = 0; i < mData.getDataSetCount() && hit == null; i++) {
                IBarDataSet set = mData.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    BarEntry e = set.getEntryForIndex(j);
                    barRect(e);
                    if (event.getY() >= mBar.top && event.getY() <= mBar.bottom
                            && event.getX() >= mContent.left && event.getX() <= mContent.right) {
                        hit = new Highlight(e.getX(), e.getY(), i);
                        hitEntry = e;
                        break;
                    }
                }
            }
            if (hit != null && !(mHighlight != null && mHighlight.getDataSetIndex() == hit.getDataSetIndex()
                    && mHighlight.getX() == hit.getX())) {
                mHighlight = hit;
                mSelectionListener.onValueSelected(hitEntry, hit);
            } else {
                mHighlight = null;
                mSelectionListener.onNothingSelected();
            }
            invalidate();
        }
        return true;
    }
}
