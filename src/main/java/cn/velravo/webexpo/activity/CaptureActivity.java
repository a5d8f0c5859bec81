package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.velravo.webexpo.R;
import cn.zalbevik.qrcode.BaseBarcodeActivity;
import cn.zalbevik.qrcode.camera.CameraManager;
import cn.zalbevik.qrcode.decoding.CaptureActivityHandler;
import cn.zalbevik.qrcode.view.ViewfinderView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * 扫一扫: decodes a QR code or barcode from the camera preview and returns its text to the caller
 * as RESULT_OK with the "QR_CODE" extra. Leaving without a code returns RESULT_CANCELED.
 */
public class CaptureActivity extends BaseBarcodeActivity implements SurfaceHolder.Callback {

    /** The preview surface exists, so the camera can show on it. */
    private boolean mHasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture, false);
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        mHasSurface = false;
        requestPermissions();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        if (mHasSurface) {
            // Back from the background: the surface survived, so the camera opens right away.
            initCamera(surfaceHolder);
        } else {
            // The camera opens once the surface is created.
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            // No camera, or it is in use or not permitted.
            LogUtil.e("CaptureActivity open camera: " + e);
            CameraManager.get().closeDriver();
            showCustomToast("无法打开相机");
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, null, null);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!mHasSurface) {
            mHasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }

    /**
     * A code was found: its text goes back to the caller. An empty code is not a result, so
     * scanning goes on.
     */
    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        String text = result.getText();
        if (TextUtils.isEmpty(text)) {
            showCustomToast("扫描失败");
            if (handler != null) {
                handler.sendEmptyMessage(cn.zalbevik.R.id.restart_preview);
            }
            return;
        }
        Intent data = new Intent();
        data.putExtra("QR_CODE", text);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * A cropped photo (request 2 in BaseBarcodeActivity) is searched for a code the same way.
     */
    @Override
    protected void onCroppedPhotoSaved(String path) {
        Bitmap photo = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        if (photo == null) {
            showCustomToast("照片获取失败");
            return;
        }
        int width = photo.getWidth();
        int height = photo.getHeight();
        int[] pixels = new int[width * height];
        photo.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            handleDecode(result, photo);
        } catch (ReaderException e) {
            showCustomToast("未发现二维码");
        }
    }
}
