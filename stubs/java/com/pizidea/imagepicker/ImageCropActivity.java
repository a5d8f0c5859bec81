// Stand-in for the pick-and-crop screens of the AndroidImagePicker library
// (com.pizidea.imagepicker), which no Maven registry serves. A screen without a view of its own:
// it opens the system picker (ACTION_GET_CONTENT, offering the camera too when asked), cuts a
// centred square from the picked picture, scales it to the crop size and hands it to
// AndroidImagePicker's listener.
// Manifest: <activity android:name="com.pizidea.imagepicker.ImageCropActivity"
//           android:theme="@android:style/Theme.Translucent.NoTitleBar" />
package com.pizidea.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class ImageCropActivity extends Activity {

    private static final String TAG = "ImageCropActivity";

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The picker is already open; its result comes to onActivityResult.
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(AndroidImagePicker.EXTRA_SHOW_CAMERA, false)) {
            // Without an output file the camera returns its picture as the "data" bitmap.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) {
            return;
        }
        Bitmap picture = null;
        if (resultCode == RESULT_OK && data != null) {
            int cropSize = Math.round(getIntent().getIntExtra(AndroidImagePicker.EXTRA_CROP_SIZE, 0)
                    * getResources().getDisplayMetrics().density);
            if (data.getData() != null) {
                picture = decode(data.getData(), cropSize);
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                picture = (Bitmap) data.getExtras().get("data");
            }
            if (picture != null) {
                int side = Math.min(picture.getWidth(), picture.getHeight());
                Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2,
                        (picture.getHeight() - side) / 2, side, side);
                Bitmap cropped = Bitmap.createScaledBitmap(square, cropSize, cropSize, true);
                AndroidImagePicker.getInstance().notifyImageCropComplete(cropped, (float) cropSize / side);
            }
        }
        if (picture == null) {
            AndroidImagePicker.getInstance().cancelImageCrop();
        }
        finish();
    }

    /**
     * Reads the picture at uri, sampled down as far as its shorter side stays at least minSide.
     * Returns null when it cannot be read.
     */
    private Bitmap decode(Uri uri, int minSide) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            int shorter = Math.min(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (shorter / (options.inSampleSize * 2) >= minSide) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            Log.e(TAG, "decode " + uri + ": " + e);
            return null;
        }
    }
}
