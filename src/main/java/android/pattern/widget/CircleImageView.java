/*
 * Draws the image as a filled circle. onDraw gets a Bitmap from the drawable and scales it to
 * cover the circle's square. It centres the bitmap on the padded content area and paints the
 * circle through a clamped BitmapShader. Nothing is drawn when there is no drawable or the content
 * area has no size.
 */
package android.pattern.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形头像: draws its picture center-cropped into the largest circle that fits inside the padding.
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so this circle replaces the usual ImageView drawing and its
        // scaleType.
        Bitmap bitmap = getBitmap(getDrawable());
        if (bitmap == null) {
            return;
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller side sets the diameter, so a 200x120 content area gives a 120px circle
        // centred in it.
        float diameter = Math.min(contentWidth, contentHeight);
        if (diameter <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;

        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Taking the larger ratio covers the circle on both axes. A 400x200 bitmap with diameter
        // 100 gives max(0.25, 0.5) = 0.5, so the bitmap becomes 200x100 and its extra width is
        // cropped.
        float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
        mShaderMatrix.setScale(scale, scale);
        // Centres the scaled bitmap on (cx, cy): with cx 60 and a scaled width of 200, the left
        // edge sits at -40.
        mShaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, diameter / 2f, mBitmapPaint);
    }

    /**
     * The drawable's bitmap; other drawables are drawn into one at their intrinsic size (or the
     * view's size when they have none).
     */
    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size, such as a plain colour, is rendered at the view's
        // size.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
