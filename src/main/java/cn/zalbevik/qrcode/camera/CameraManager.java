package cn.zalbevik.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import cn.zalbevik.R;
import cn.zalbevik.qrcode.utils.MLogUtil;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ResultPoint;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理: opens the camera, runs the preview and hands single preview frames and auto-focus
 * results to a Handler. Also knows the scanning frame on screen and in the preview data.
 * init(Context) must be called once before get().
 */
public final class CameraManager {

    private static CameraManager sCameraManager;

    private final Context mContext;
    private final PreviewCallback mPreviewCallback;
    private final AutoFocusCallback mAutoFocusCallback;
    private Camera mCamera;
    private boolean mInitialized;
    private boolean mPreviewing;
    private Point mScreenResolution;
    /** Preview size as the camera delivers it (landscape). */
    private Point mCameraResolution;
    private Rect mFramingRect;
    private Rect mFramingRectInPreview;

    public static void init(Context context) {
        if (sCameraManager == null) {
            sCameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return sCameraManager;
    }

    private CameraManager(Context context) {
        mContext = context;
        mPreviewCallback = new PreviewCallback();
        mAutoFocusCallback = new AutoFocusCallback();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenResolution = new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * Opens the camera and shows its preview in holder.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (mCamera == null) {
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new IOException("no camera");
            }
            mCamera.setPreviewDisplay(holder);
            if (!mInitialized) {
                mInitialized = true;
                mCameraResolution = findPreviewSize(mCamera.getParameters());
            }
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewSize(mCameraResolution.x, mCameraResolution.y);
            mCamera.setParameters(parameters);
            if (isPortrait()) {
                mCamera.setDisplayOrientation(90);
            }
            mPreviewCallback.setCameraResolution(mCameraResolution);
        }
    }

    public void closeDriver() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
            mPreviewing = false;
        }
    }

    public void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    public void stopPreview() {
        if (mCamera != null && mPreviewing) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mPreviewCallback.setHandler(null, 0);
            mAutoFocusCallback.setHandler(null, 0);
            mPreviewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message (arg1/arg2 = width/height, obj = data).
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (mCamera != null && mPreviewing) {
            mPreviewCallback.setHandler(handler, message);
            mCamera.setOneShotPreviewCallback(mPreviewCallback);
        }
    }

    /**
     * The auto-focus result goes to handler as message (obj = Boolean success), a little later.
     */
    public void requestAutoFocus(Handler handler, int message) {
        if (mCamera != null && mPreviewing) {
            mAutoFocusCallback.setHandler(handler, message);
            try {
                mCamera.autoFocus(mAutoFocusCallback);
            } catch (RuntimeException e) {
                // Cameras without auto focus throw here; scanning goes on without it.
                MLogUtil.e("autoFocus failed: " + e);
            }
        }
    }

    /**
     * The scanning frame in screen pixels, centred on the screen and as large as the frame art
     * (R.drawable.content_04), which ViewfinderView draws at its own size at the frame's corner.
     */
    public Rect getFramingRect() {
        if (mFramingRect == null) {
            Drawable frameArt = mContext.getResources().getDrawable(R.drawable.content_04);
            int width = Math.min(frameArt.getIntrinsicWidth(), mScreenResolution.x);
            int height = Math.min(frameArt.getIntrinsicHeight(), mScreenResolution.y);
            int left = (mScreenResolution.x - width) / 2;
            int top = (mScreenResolution.y - height) / 2;
            mFramingRect = new Rect(left, top, left + width, top + height);
        }
        return mFramingRect;
    }

    /**
     * The scanning frame in the coordinates of the preview data as buildLuminanceSource sees it
     * (turned upright in portrait). Needs an opened camera.
     */
    public Rect getFramingRectInPreview() {
        if (mFramingRectInPreview == null) {
            Rect rect = new Rect(getFramingRect());
            Point data = getUprightPreviewSize();
            rect.left = rect.left * data.x / mScreenResolution.x;
            rect.right = rect.right * data.x / mScreenResolution.x;
            rect.top = rect.top * data.y / mScreenResolution.y;
            rect.bottom = rect.bottom * data.y / mScreenResolution.y;
            mFramingRectInPreview = rect;
        }
        return mFramingRectInPreview;
    }

    /**
     * The part of a preview frame inside the scanning frame, for zxing. In portrait the landscape
     * frame is first turned upright.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        if (isPortrait() && width > height) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            data = rotated;
            int tmp = width;
            width = height;
            height = tmp;
        }
        Rect rect = new Rect(getFramingRectInPreview());
        if (!rect.intersect(0, 0, width, height)) {
            rect.set(0, 0, width, height);
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }

    /**
     * A point zxing found in the luminance source, as a point on screen.
     */
    public Point convertResultPoint(ResultPoint point) {
        Rect frame = getFramingRect();
        Rect preview = getFramingRectInPreview();
        int x = frame.left + (int) (point.getX() * frame.width() / Math.max(1, preview.width()));
        int y = frame.top + (int) (point.getY() * frame.height() / Math.max(1, preview.height()));
        return new Point(x, y);
    }

    private boolean isPortrait() {
        return mScreenResolution.x < mScreenResolution.y;
    }

    private Point getUprightPreviewSize() {
        if (isPortrait()) {
            return new Point(mCameraResolution.y, mCameraResolution.x);
        }
        return new Point(mCameraResolution.x, mCameraResolution.y);
    }

    /**
     * The supported preview size nearest the screen, compared in landscape.
     */
    private Point findPreviewSize(Camera.Parameters parameters) {
        int screenLong = Math.max(mScreenResolution.x, mScreenResolution.y);
        int screenShort = Math.min(mScreenResolution.x, mScreenResolution.y);
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                long diff = Math.abs(size.width - screenLong) + Math.abs(size.height - screenShort);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = size;
                }
            }
        }
        if (best == null) {
            best = parameters.getPreviewSize();
        }
        if (best == null) {
            return new Point(screenLong, screenShort);
        }
        return new Point(best.width, best.height);
    }
}
