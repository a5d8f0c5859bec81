/*
 * Draws a vertical index of 27 letters in equal cells and maps touch positions to a cell index.
 * mChoose links the two: onTouchEvent sets it while the finger is down and clears it on lift or
 * cancel, and onDraw highlights that cell. The listener and the optional TextView are updated only
 * when the touched cell changes.
 */
package android.pattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引: the letters A to Z and "#" stacked from top to bottom. Touching or sliding over it
 * reports the letter under the finger and shows it in the TextView given with setTextView, which
 * is hidden again when the finger lifts.
 */
public class LetterView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private static final int TEXT_COLOR = Color.parseColor("#666666");
    private static final int SELECTED_TEXT_COLOR = Color.parseColor("#1E88E5");
    private static final int TOUCHED_BACKGROUND = Color.parseColor("#22000000");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into LETTERS of the touched cell, or -1 when nothing is touched.
     */
    private int mChoose = -1;
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener mListener;

    public LetterView(Context context) {
        super(context);
        init();
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LetterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * TextView that shows the touched letter, e.g. a large box in the middle of the list.
     */
    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        float cellHeight = height / (float) LETTERS.length;
        float maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        // The text is at most 12sp but shrinks to 80% of a cell, so the letters fit their cells on
        // short views.
        mPaint.setTextSize(Math.min(maxTextSize, cellHeight * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? SELECTED_TEXT_COLOR : TEXT_COLOR);
            mPaint.setFakeBoldText(i == mChoose);
            // ascent is negative, so this places the midpoint of ascent and descent on the cell's
            // centre, which centres each glyph vertically.
            float baseline = getPaddingTop() + cellHeight * i + (cellHeight - mPaint.ascent() - mPaint.descent()) / 2f;
            canvas.drawText(LETTERS[i], width / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Maps y to a cell: with 270px of content, a touch 35px below the top padding gives 35 /
        // 270 * 27 = 3.5, so index 3, "D". The cast truncates toward zero, so a touch less than
        // one cell above the content still maps to "A". Touches farther out give an index outside
        // 0..26, which is ignored below.
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            // Cancel is handled like a lift, so when a parent takes over the gesture the highlight
            // also clears and the letter box is hidden.
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                mChoose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                setBackgroundColor(TOUCHED_BACKGROUND);
                // Moving within the same cell fires nothing, so the listener sees each letter once
                // each time the finger enters its cell.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the following move and up
        // events coming to this view.
        return true;
    }

    /**
     * 字母变化回调
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
