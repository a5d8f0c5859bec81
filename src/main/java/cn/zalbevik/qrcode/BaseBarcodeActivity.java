/*
 * Base activity for barcode-scanning screens. It holds the viewfinder view and the decode handler
 * that subclasses assign and exposes both to the decoding code. It routes the photo-crop result to
 * the subclass's onCroppedPhotoSaved.
 */
package cn.zalbevik.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.pattern.BaseActivity;
import android.widget.Toast;

import cn.zalbevik.qrcode.decoding.CaptureActivityHandler;
import cn.zalbevik.qrcode.view.ViewfinderView;

import com.google.zxing.Result;

public abstract class BaseBarcodeActivity extends BaseActivity {

	private static final int PHOTO_CROP_REQUEST_CODE = 2;

	protected ViewfinderView viewfinderView;
	protected CaptureActivityHandler handler;

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Does nothing until a subclass has set viewfinderView.
	 */
	public void drawViewfinder() {
		if (viewfinderView != null)
			viewfinderView.drawViewfinder();
	}

	public Handler getHandler() {
		return handler;
	}

	public abstract void handleDecode(Result result, Bitmap barcode);

	@Override
	protected abstract void onCroppedPhotoSaved(String path);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A non-OK result for any other request code is handed to BaseActivity here.
		if (resultCode != RESULT_OK && requestCode != PHOTO_CROP_REQUEST_CODE) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		switch (requestCode) {
		// Reached for any result code: a null intent is ignored, OK needs mounted external storage
		// before the path extra is handed on, and any other code shows a failure toast.
		case PHOTO_CROP_REQUEST_CODE:
			if (data != null) {
				if (resultCode == RESULT_OK) {
					if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						Toast.makeText(this, "SD不可用", Toast.LENGTH_LONG).show();
						return;
					}
					onCroppedPhotoSaved(data.getExtras().getString("path"));
				} else {
					Toast.makeText(this, "照片获取失败", Toast.LENGTH_LONG).show();
				}

			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
