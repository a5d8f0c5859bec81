package android.pattern.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.pattern.BaseApplication;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class Utility {

    /**
     * 默认日志标签, BaseApplication.init() 之前使用
     */
    public static final String BASE_TAG = "AndroidPattern";

    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern ID_CARD_PATTERN = Pattern.compile("^\\d{17}[\\dXx]$");

    /**
     * 将millisecond 转换为时间格式yyyy/MM/dd HH:mm
     */
    public static String getDateTimeByMillisecond(long milliseconds) {
        return DateUtils.getDateTimeByMillisecond(milliseconds);
    }

    /**
     * 将millisecond 按指定格式转换, 格式为 null 时为 yyyy/MM/dd HH:mm
     */
    public static String getDateTimeByMillisecond(long milliseconds, DateFormat format) {
        return DateUtils.getDateTimeByMillisecond(milliseconds, format);
    }

    /**
     * Two decimal places, half up: 12.5 gives "12.50".
     */
    public static String formatDouble2(double value) {
        return formatDouble(value, 2);
    }

    /**
     * digits decimal places, half up, no grouping: formatDouble(3, 3) gives "3.000".
     */
    public static String formatDouble(double value, int digits) {
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Hides the soft keyboard of the activity's window.
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean matchPhone(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    public static boolean matchEmail(String email) {
        return email != null && EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * versionName from the manifest, or "" when it has none.
     */
    public static String getAppVersionName() {
        Context context = BaseApplication.getInstance();
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Language and country of the default locale in lower case, e.g. "zh-cn"; only the language
     * when the locale has no country.
     */
    public static String getDeviceLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage().toLowerCase(Locale.US);
        String country = locale.getCountry().toLowerCase(Locale.US);
        return country.length() == 0 ? language : language + "-" + country;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Draws the view into a bitmap and saves it as a picture file. Returns the file path, or ""
     * when the view has no size yet or the file cannot be written.
     */
    public static String getViewScreenshot(Activity activity, View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return "";
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        String path = PhotoUtils.savePhotoToSDCard(bitmap);
        return path == null ? "" : path;
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * Opens the SMS app addressed to phone with body as the draft text.
     */
    public static void sendMessage(Context context, String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    /**
     * Opens a mail app addressed to "to" with subject and body filled in.
     */
    public static void sendEmail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    /**
     * 18 位身份证号: 17 digits then a digit or X.
     */
    public static boolean isIdentifyCard(String idCard) {
        return idCard != null && ID_CARD_PATTERN.matcher(idCard).matches();
    }

    /**
     * JavaScript and DOM storage on, UTF-8 text, pages fitted to the screen width, and links
     * opened inside this WebView.
     */
    public static void initWebview(Activity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * A string of length random decimal digits (leading zeros allowed).
     */
    public static String generateFixedLengthNum(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * "guide.pdf" gives "guide"; a name without a dot is returned as it is.
     */
    public static String getFileNameNoEx(String filename) {
        if (filename != null) {
            int dot = filename.lastIndexOf('.');
            if (dot > 0) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * Content-Length of the file at url, read from a GET whose body is not fetched. Returns -1
     * when the server does not say or cannot be reached. Blocks: call it off the main thread.
     */
    public static long getNetworkFileSize(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();
            if (connection.getResponseCode() / 100 != 2) {
                return -1;
            }
            return connection.getContentLength();
        } catch (IOException e) {
            LogUtil.e("Utility#getNetworkFileSize " + url + " " + e);
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * True when the time, in seconds since the epoch, falls on today's local date.
     */
    public static boolean isToday(long seconds) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(seconds * 1000L);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
