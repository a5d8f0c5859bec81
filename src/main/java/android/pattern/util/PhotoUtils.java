package android.pattern.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.pattern.BaseApplication;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照与图片保存
 * <p/>
 * Pictures live in the app's own external pictures folder (no storage permission needed). The
 * camera gets the output file through a FileProvider whose authority is the package name plus
 * ".fileprovider" (manifest provider with meta-data android.support.FILE_PROVIDER_PATHS =
 * @xml/photo_file_paths).
 */
public class PhotoUtils {

    /**
     * 拍照请求码, the caller's onActivityResult sees it.
     */
    private static final int REQUEST_CODE_TAKE_PICTURE = 1;

    private static File getPhotoDir() {
        File dir = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(BaseApplication.getInstance().getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Starts the camera with request code 1, writing the photo to a new file, and returns that
     * file's path. The file exists only once the camera returns RESULT_OK.
     */
    public static String takePicture(Activity activity) {
        File file = new File(getPhotoDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        return file.getAbsolutePath();
    }

    /**
     * Saves the bitmap as a JPEG file and returns its path, or null when it cannot be written.
     */
    public static String savePhotoToSDCard(Bitmap bitmap) {
        File file = new File(getPhotoDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.e("PhotoUtils#savePhotoToSDCard " + e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Adds the picture file at path to the system gallery.
     */
    public static void saveImgToGallery(String path) {
        File file = new File(path);
        try {
            MediaStore.Images.Media.insertImage(BaseApplication.getInstance().getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            LogUtil.e("PhotoUtils#saveImgToGallery " + e);
        }
    }
}
