// Stand-in for cn.sharesdk.onekeyshare.ShareUtils, the app's helper over ShareSDK's OnekeyShare
// (one-tap sharing to WeChat, QQ, Weibo ...), which no Maven registry serves. It hands the share on
// to Android's own share sheet: an ACTION_SEND chooser with the title, text, link and picture.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareUtils {

    private static final String TAG = "ShareUtils";

    /**
     * Shares with a picture given by its web address. A share intent can only carry local
     * pictures, so only the title, text and link go out.
     */
    public static void showShare(Context context, String url, String title, String text, String imageUrl) {
        showShare(context, url, title, text, imageUrl, false);
    }

    /**
     * Opens the share sheet. The subject is the title; the text is the text followed by the link
     * (empty parts left out). When isImagePath is true, image is a local file (it must lie in the
     * app's pictures folder, which the FileProvider "&lt;package&gt;.fileprovider" serves) and is
     * attached as the stream.
     */
    public static void showShare(Context context, String url, String title, String text, String image,
                                 boolean isImagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            body.append(text);
        }
        if (!TextUtils.isEmpty(url)) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(url);
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        if (body.length() > 0) {
            intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        }
        if (isImagePath && !TextUtils.isEmpty(image)) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(image));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Returns the path of a PNG of the app's icon in the app's pictures folder, written on the
     * first call, for use as the share picture. Returns null when it cannot be written.
     */
    public static String getShareLogo(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        File file = new File(dir, "share_logo.png");
        if (file.exists()) {
            return file.getAbsolutePath();
        }

        Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 96;
        int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 96;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, width, height);
        icon.draw(new Canvas(bitmap));

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "getShareLogo " + e);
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
}
