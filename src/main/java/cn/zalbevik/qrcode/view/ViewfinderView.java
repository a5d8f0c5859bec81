/*
 * Draws the QR-scanning overlay on top of the camera preview: a translucent mask around the
 * framing rectangle from CameraManager, a frame image, a hint text, a moving scan line and dots
 * for possible result points. Each live draw advances mScanStep and schedules a redraw of only the
 * frame area after ANIMATION_DELAY ms, which keeps the line looping. drawResultBitmap swaps in a
 * decoded image scaled to the frame; that branch schedules no redraw, so the animation stops until
 * drawViewfinder clears the image and invalidates. Points passed to addPossibleResultPoint are
 * painted on the next live draw and then dropped.
 */
package cn.zalbevik.qrcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.pattern.BaseApplication;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import cn.zalbevik.R;
import cn.zalbevik.qrcode.camera.CameraManager;

import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

/**
 * 扫描二维码取景view
 */
public final class ViewfinderView extends View {

  private static final int OPAQUE = 0xFF;

  /**
   * 动画播放间隔时间
   */
  private static final long ANIMATION_DELAY = 100L;

  private final Paint mPaint;
  private Bitmap mFrameBitmap;
  private Bitmap mLasterBitmap;
  private final int mMaskColor;
  private final int mPossibleResultPointColor;
  private Collection<ResultPoint> mPossibleResultPoints;
  private Bitmap mResultBitmap;

  /**
   * 扫描字样
   */
  private String mScanHint;
  /**
   * ResultPoint的大小
   */
  private final float mPossibleResultPointSize;

  /**
   * 扫描线从扫描框顶部走到底部所需的步数
   */
  private final int mScanLineSteps;

  private int mScanStep = 0;

  /**
   * 扫描线在末尾淡出所用的步数
   */
  private final int mAlphaChangeSteps;


  private final Paint mTextPaint;
  private final float mTextSize;

  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Initialize these once for performance rather than calling them every time in onDraw().
    this.mPossibleResultPointSize = (float) (4 * 1.0);
    // With a 100 ms delay, 40 steps make one sweep last about four seconds.
    this.mScanLineSteps = 40;
    // 1000 / 100.0 gives 10 fade-out steps.
    this.mAlphaChangeSteps = (int) (1000 / (ANIMATION_DELAY * 1.0));
    mPaint = new Paint();
    mTextPaint = new Paint();
    mTextPaint.setColor(Color.WHITE);
    // 获取屏幕密度对应的像素值
    DisplayMetrics dm = BaseApplication.getInstance().getResources().getDisplayMetrics();
    mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, dm);
    mTextPaint.setTextSize(mTextSize);

    Resources resources = getResources();
    mMaskColor = resources.getColor(R.color.viewfinder_mask);
    mPossibleResultPointColor = resources.getColor(R.color.possible_result_points);
    mPossibleResultPoints = new HashSet<ResultPoint>(5);
    mScanHint = getResources().getString(R.string.scan_hint);
  }

  @Override
  public void onDraw(Canvas canvas) {
    /* 获取要扫描的区域frame */
    Rect frame = CameraManager.get().getFramingRect();
    // Without a framing rectangle nothing is drawn and no redraw is scheduled.
    if (frame == null) {
      return;
    }
    /* 屏幕的宽和高 */
    int width = canvas.getWidth();
    int height = canvas.getHeight();
    mPaint.setColor(mMaskColor);
    // Alpha 191 of 255 makes the mask about three-quarters opaque.
    mPaint.setAlpha(191);
    /*
     * 绘制出扫描区域之外的背景区域，frame.top、frame.left、frame.right、
     * frame.bottom是以View的左上角为原点的坐标
     */
    canvas.drawRect(0, 0, width, frame.top, mPaint);
    canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
    canvas.drawRect(frame.right, frame.top, width, frame.bottom, mPaint);
    canvas.drawRect(0, frame.bottom, width, height, mPaint);

    if (mResultBitmap != null) {
      // Draw the opaque result bitmap over the scanning rectangle
      mPaint.setAlpha(OPAQUE);
      canvas.drawBitmap(mResultBitmap, frame.left, frame.top, mPaint);
    } else {
      /* 绘制扫描区域之内的边框 */
      mPaint.setAlpha(OPAQUE);
      Bitmap bitmap = getFrameBitmap();
      canvas.drawBitmap(bitmap, frame.left, frame.top, mPaint);

      // Draw "SCAN THERE" text
      canvas.drawText(mScanHint, frame.left - getFrameOffset(), frame.bottom + getFrameOffset() * 4, mTextPaint);

      /* 使扫描线不停的移动，每次绘制时扫描线下移一定的距离，mScanLineSteps次走完一趟 */
      if (mScanStep >= mScanLineSteps - mAlphaChangeSteps - 1) {// 绘制扫描线的透明度
        // With 40 and 10 steps the fade starts at step 29; integer math gives 255 at step 29, 127
        // at step 34 and 0 at step 39. Earlier steps keep the full alpha set just above.
        mPaint.setAlpha(OPAQUE * (mScanLineSteps - 1 - mScanStep) / mAlphaChangeSteps);
      }
      /* 扫描线的位置 */
      int scanLineTop = mScanStep * (frame.height() - getLasterBitmap().getHeight()) / mScanLineSteps + frame.top;
      int scanLaterOffset = (int) (TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
      canvas.drawBitmap(getLasterBitmap(), frame.left + scanLaterOffset, scanLineTop, mPaint);

      /* 每次执行下移一定的距离 */
      mScanStep++;
      // Wrapping to 0 restarts the sweep, with the line fully opaque again.
      if (mScanStep >= mScanLineSteps) {
        mScanStep = 0;
      }

      Collection<ResultPoint> currentPossible = mPossibleResultPoints;
      if (currentPossible.isEmpty()) {
        // ignore
      } else {
        // A fresh set replaces the old one before drawing, so points added meanwhile wait for the
        // next frame and each captured point is drawn once.
        mPossibleResultPoints = new HashSet<ResultPoint>(5);
        mPaint.setAlpha(OPAQUE);
        mPaint.setColor(mPossibleResultPointColor);
        for (ResultPoint point : currentPossible) {
          Point convertPoint = CameraManager.get().convertResultPoint(point);
          canvas.drawCircle(convertPoint.x, convertPoint.y, mPossibleResultPointSize, mPaint);
        }
      }

      // Request another update at the animation interval, but only
      // repaint the laser line,
      // not the entire viewfinder mask.
      // 只刷新扫描框的内容，其他地方不刷新
      postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

  }

  public Bitmap getResultBitmap() {
    return mResultBitmap;
  }

  /**
   * @返回描述:框的X偏移量
   */
  private int getFrameOffset() {
    int offset = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.qrcode_preview_frame_width_offset);
    return offset;
  }

  /**
   * @返回描述:取边框图片
   */
  private Bitmap getFrameBitmap() {
    // Built once and cached, so later changes to the framing rectangle do not resize it.
    if (mFrameBitmap == null) {
      Rect frame = CameraManager.get().getFramingRect();
      Drawable drawable = BaseApplication.getInstance().getResources().getDrawable(R.drawable.content_04);
      getFrameOffset();
      drawable.setBounds(frame);
      mFrameBitmap = drawableToBitmap(drawable);
    }
    return mFrameBitmap;
  }

  /**
   * drawable转bitmap
   */
  private static Bitmap drawableToBitmap(Drawable drawable) {
    Bitmap bitmap = null;
    if (drawable == null)
      return bitmap;
    // Drawables that are not opaque get ARGB_8888 to keep transparency; opaque ones use the
    // smaller RGB_565.
    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
        drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
        : Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    Log.i("Utilities", "drawableToBitmap drawable.getIntrinsicWidth()="
        + drawable.getIntrinsicWidth() + ",drawable.getIntrinsicHeight()="
        + drawable.getIntrinsicHeight());
    drawable.draw(canvas);
    return bitmap;
  }

  /**
   * 放大缩小图片
   */
  public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
    // A null bitmap yields null, and a non-positive target size returns the input unchanged.
    if (bitmap == null) {
      return null;
    } else if (h <= 0 || w <= 0) {
      return bitmap;
    }
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    Matrix matrix = new Matrix();
    // Width and height scale separately, so 1000x800 scaled to 500x500 uses 0.5 and 0.625 and does
    // not keep the aspect ratio.
    float scaleWidht = ((float) w / width);
    float scaleHeight = ((float) h / height);
    matrix.postScale(scaleWidht, scaleHeight);
    Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    return newbmp;
  }

  /**
   * @返回描述:获取到直线的bitmap
   */
  private Bitmap getLasterBitmap() {
    if (mLasterBitmap == null) {
      Rect frame = CameraManager.get().getFramingRect();
      Drawable drawable = BaseApplication.getInstance().getResources().getDrawable(R.drawable.content_03);
      drawable.setBounds(0, 0, frame.width(), 2);
      mLasterBitmap = drawableToBitmap(drawable);
    }
    return mLasterBitmap;
  }

  public void drawViewfinder() {
    mResultBitmap = null;
    invalidate();
  }

  /**
   * Draw a bitmap with the result points highlighted instead of the live
   * scanning display.
   *
   * @param barcode An image of the decoded barcode.
   */
  public void drawResultBitmap(Bitmap barcode) {
    mResultBitmap = barcode;
    Rect frame = CameraManager.get().getFramingRect();
    // Scaling to the frame size makes the result cover exactly the area the mask leaves open.
    mResultBitmap = zoomBitmap(mResultBitmap, frame.width(), frame.height());
    invalidate();
  }

  public void addPossibleResultPoint(ResultPoint point) {
    // The set drops points that are equal to one already held until the next draw takes them.
    mPossibleResultPoints.add(point);
  }

}
