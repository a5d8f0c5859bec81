/*
 * Bundles static helpers of two kinds. The display methods load remote pictures into ImageViews
 * with Picasso, showing a drawable placeholder while loading and that drawable alone when the URL
 * is null or empty. Overloads fill in a default size and default drawable and then delegate to the
 * full version. The account methods store the login name and password in Preferences after
 * Encryption.encrypt, and read them back decrypted. hasValidAccount is therefore true only after
 * saveAccountInfo has stored two non-empty values.
 */
package network.user.util;

import android.pattern.BaseApplication;
import android.pattern.util.Encryption;
import android.pattern.util.PixelUtil;
import android.pattern.util.Preferences;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import network.user.R;

public class NetworkUtils {
    /**
     * Fixed at class load as 50dp converted to pixels for the current display.
     */
    public static final int DEFAULT_PICTURE_SIZE = PixelUtil.dp2px(50f);

    public static void displayAvatar(String picUrl, int gender, ImageView view) {
        displayAvatar(picUrl, gender, view, DEFAULT_PICTURE_SIZE);
    }

    public static void displayAvatar(String picUrl, int gender, ImageView view, int picSize) {
        int defaultImgId;
        // Only gender 1 gets the male placeholder. Any other value, including 0 or unknown codes,
        // gets the female one.
        if (gender == 1) {
            defaultImgId = R.drawable.male;
        } else {
            defaultImgId = R.drawable.female;
        }

        displayPicture(picUrl, defaultImgId, view, picSize);
    }

    public static void displayPicture(String picUrl, int defaultImgId, ImageView view) {
        displayPicture(picUrl, defaultImgId, view, DEFAULT_PICTURE_SIZE);
    }

    public static void displayPicture(String picUrl, int defaultImgId, ImageView view, int picSize) {
        if (!TextUtils.isEmpty(picUrl)) {
            // The picture is resized to a picSize square, center-cropped to fill it, and then cut
            // into a circle.
            Picasso.with(BaseApplication.getInstance()).load(picUrl).placeholder(defaultImgId).resize(picSize, picSize).centerCrop().
                    transform(new CircleTransformation()).into(view);
        } else {
            // No request is made for an empty URL, so the view shows only the default drawable.
            view.setImageResource(defaultImgId);
        }
    }

    public static void displayPictureWithoutResize(String picUrl, int defaultImgId, ImageView view) {
        if (!TextUtils.isEmpty(picUrl)) {
            // The picture loads at its own size, without resizing, cropping or the circle
            // transform.
            Picasso.with(BaseApplication.getInstance()).load(picUrl).placeholder(defaultImgId).into(view);
        } else {
            view.setImageResource(defaultImgId);
        }
    }

    public static void displayPicture(String url, ImageView im_cover) {
        displayPicture(url, im_cover, DEFAULT_PICTURE_SIZE, R.drawable.default_img);
    }

    public static void displayPicture(String url, ImageView im_cover, int picSize) {
        displayPicture(url, im_cover, picSize, R.drawable.default_img);
    }

    public static void displayPicture(String url, ImageView im_cover, int picSize, int defaultImgId) {
        if (!TextUtils.isEmpty(url)) {
            // There is no centerCrop here, so Picasso scales the picture to exactly picSize by
            // picSize, and a non-square source loses its aspect ratio.
            Picasso.with(BaseApplication.getInstance()).load(url).placeholder(defaultImgId).resize(picSize, picSize).into(im_cover);
        } else {
            im_cover.setImageResource(defaultImgId);
        }
    }

    public static void saveAccountInfo(String userName, String pwd) {
        String newName = Encryption.encrypt(userName);
        String newPwd = Encryption.encrypt(pwd);
        // The same two keys are read in getAccountInfo, so renaming either one loses stored
        // logins.
        Preferences.getInstance().putString("key_login_username", newName);
        Preferences.getInstance().putString("key_login_password", newPwd);
    }

    public static boolean hasValidAccount() {
        ArrayList<String> account = getAccountInfo();
        // Index 0 is always the name and index 1 the password, because getAccountInfo always adds
        // both in that order.
        String userName = account.get(0);
        String pwd = account.get(1);
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
            return false;
        }

        return true;
    }

    public static ArrayList<String> getAccountInfo() {
        ArrayList<String> accountInfo = new ArrayList<>();
        String username = Preferences.getInstance().getString("key_login_username", "");
        String password = Preferences.getInstance().getString("key_login_password", "");
        // Empty values are not passed to decrypt and stay as empty strings. hasValidAccount then
        // treats them as missing.
        if (!TextUtils.isEmpty(username)) {
            username = Encryption.decrypt(username);
        }
        if (!TextUtils.isEmpty(password)) {
            password = Encryption.decrypt(password);
        }

        accountInfo.add(username);
        accountInfo.add(password);
        return accountInfo;
    }
}
