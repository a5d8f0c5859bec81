/*
 * Base Android Application that, once created, keeps itself as a process-wide instance, sets the
 * log tag to the package name, configures Universal Image Loader and subscribes to Umeng online
 * parameters. Incoming parameter JSON is parsed with Gson into an Authentication holder, which
 * isAuthenticated then reads. It also tracks live activities registered through addActivity and
 * removeActivity, so that finishAllActivities, which switchLanguage uses after changing the
 * locale, can close them together. getAppKey, getAppSecret, getAuthToken, getAvatar, getSaleUser,
 * getUserName, getBaseAppUrl and getCurrentCity return empty or null defaults for subclasses to
 * override.
 */
package android.pattern;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.pattern.bean.BaseUser;
import android.pattern.util.LogUtil;
import android.pattern.util.NetworkConfig;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.pattern.widget.HandyTextView;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

/**
 * Application基类
 */
public abstract class BaseApplication extends MultiDexApplication {

    public boolean DEBUG = false;
    /**
     * Starts as Utility.BASE_TAG and is replaced by the package name when init() runs.
     */
    public static String TAG = Utility.BASE_TAG;
    public boolean mAutoInitViews;
    public boolean mAutoShowHttpFailureMessage;
    /**
     * Assigned in init(), so it stays null until onCreate has run; getInstance and showCustomToast
     * depend on it.
     */
    protected static BaseApplication mInstance = null;
    /**
     * A HashSet, so registering the same activity twice keeps one entry, and the order in which
     * finishAllActivities closes them is unspecified.
     */
    private final Set<Activity> mActivitySet = new HashSet<Activity>();
    protected Intent mLoginIntent;
    /**
     * Filled only by the online config callback; while it is null, isAuthenticated returns true.
     */
    public Authentication mAuthentication;
    public int mProgressColor = -1;

    /**
     * Target type for Gson parsing of the online parameter JSON; a field is filled only when a
     * JSON key matches its name.
     */
    public static class Authentication {
        /** 为空或为"yes"时, isAuthenticated()返回true */
        public String mIsAuthenticated;
        public String mAuthenticationContent;
    }

    /**
     * get the value of mLoginIntent
     * 
     * @return the mLoginIntent
     */
    public Intent getLoginIntent() {
        return mLoginIntent;
    }


    /**
     * Preferences key under which switchLanguage stores the chosen language index.
     */
    public static final String PREFERENCE_SELECT_LANGUAGE = "select_language";

    /**
     * 用于线程中, 保证有context
     */
    public static BaseApplication getInstance() {
        // Returns null if called before onCreate has reached init().
        return mInstance;
    }

    public String getAppKey() {
        return "";
    }

    public String getAppSecret() {
        return "";
    }

    public boolean isDevelopMode() {
        // Reads a stored flag and falls back to false when the key was never written.
        return Preferences.getInstance().getBoolean("key_is_develop_mode", false);
    }

    public void setAuthToken(String token) {
    }

    public String getAuthToken() {
        return "";
    }

    public void clearAuthToken() {
    }

    /** 用户的Avatars */
    public String getAvatar() {
        return null;
    }

    /** 用户的对象 */
    public abstract BaseUser getUser_2();

    /** 用户的对象 */
    public BaseUser getSaleUser() {
        return null;
    }

    public String getUserName() {
        return "";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate so the application context is ready for the image loader and
        // online config setup.
        init();
    }

    public String getBaseAppUrl() {
        return "";
    }


    /**
     * 初始化ImageLoader
     * 
     * @param context
     */
    public static void initImageLoader(Context context) {
        // Image files are cached under "AndroidPattern/Cache" inside the app's own cache
        // directory.
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, "AndroidPattern/Cache");
        LogUtil.d("BaseApplication#imageLoaderInit " + cacheDir.getPath());
        // Three worker threads; a weak memory cache lets bitmaps be reclaimed under memory
        // pressure; only one size of each image is kept in memory; disk file names are MD5 hashes;
        // LIFO order loads the most recently requested images first.
        ImageLoaderConfiguration config =
                new ImageLoaderConfiguration.Builder(context)
                        .threadPoolSize(3)
                        .threadPriority(3)
                        .memoryCache(new WeakMemoryCache())
                        .denyCacheImageMultipleSizesInMemory()
                        .discCacheFileNameGenerator(new Md5FileNameGenerator())
                        .tasksProcessingOrder(QueueProcessingType.LIFO)
                        .writeDebugLogs()
                        .build();

        ImageLoader.getInstance().init(config);
    }

    protected void init() {
        // Set first so that anything later in init can already reach the instance through
        // getInstance.
        mInstance = this;
        TAG = getPackageName();
        initImageLoader(getApplicationContext());
        initOnlineConfig();
    }

    public void initOnlineConfig() {
        // 获取友盟在线参数
        OnlineConfigAgent.getInstance().setDebugMode(true);
        OnlineConfigAgent.getInstance().updateOnlineConfig(BaseApplication.this);
        LogUtil.d("initOnlineConfig");
        UmengOnlineConfigureListener umengOnlineConfigureListener =
                new UmengOnlineConfigureListener() {
                    @Override
                    public void onDataReceived(JSONObject json) {
                        LogUtil.d("OnlineConfig json=" + json);
                        try {
                            // The whole parameter object is mapped onto Authentication; any
                            // exception, including a null json, is swallowed and leaves the
                            // previous mAuthentication in place.
                            mAuthentication =
                                    new Gson().fromJson(json.toString(), Authentication.class);
                        } catch (Exception e) {
                        }
                    }
                };
        OnlineConfigAgent.getInstance().setOnlineConfigListener(umengOnlineConfigureListener);
    }

    public boolean isAuthenticated() {
        // Examples: no holder yet gives true; mIsAuthenticated null or "" gives true; "yes" gives
        // true; "no" or "YES" gives false, because the comparison is case-sensitive.
        return mAuthentication == null || TextUtils.isEmpty(mAuthentication.mIsAuthenticated)
                || TextUtils.equals(mAuthentication.mIsAuthenticated, "yes");
    }

    /**
     * update network config
     */
    public void updateNetworkConfig() {
    }

    public synchronized Typeface getDefaultTypeface() {
        return null;
    }

    /** 将当前的Activity压入Application栈 */
    public void addActivity(Activity activity) {
        // Null activities are ignored rather than stored.
        if (activity != null) {
            mActivitySet.add(activity);
        }
    }

    /** 移除压入栈的Activity */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            mActivitySet.remove(activity);
        }
    }

    /**
     * 切换语言环境
     * 
     * @param which: 0=system default, 1=Chinese, 2=English
     * @param isSwitch
     * @param mainTabActivityClazz
     */
    public void switchLanguage(int which, boolean isSwitch, Class<?> mainTabActivityClazz) {
        // The choice is saved before it is applied.
        Preferences.getInstance().putInt(PREFERENCE_SELECT_LANGUAGE, which);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        // 0 copies the system locale, 1 selects Chinese, 2 selects English, and any other value
        // such as 5 falls back to Locale.getDefault().
        switch (which) {
            case 0:
                configuration.locale = Resources.getSystem().getConfiguration().locale;
                break;
            case 1:
                configuration.locale = Locale.CHINESE;
                break;
            case 2:
                configuration.locale = Locale.ENGLISH;
                break;
            default:
                configuration.locale = Locale.getDefault();
                break;
        }
        // This changes the application's Resources; screens that are already showing keep their
        // old text, which is why isSwitch restarts the UI.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        if (isSwitch) {
            // Every tracked activity is finished, then the given main class is started;
            // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the Application
            // context rather than an activity.
            finishAllActivities();
            Intent intent = new Intent(this, mainTabActivityClazz);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public void finishAllActivities() {
        for (Activity activity : mActivitySet) {
            if (activity != null) {
                activity.finish();
            }
        }
        // Clearing after the loop leaves the set empty whether or not the finished activities
        // unregister themselves.
        mActivitySet.clear();
    }

    @Override
    public void onTerminate() {
        mActivitySet.clear();
        // Removes the listener set in initOnlineConfig.
        OnlineConfigAgent.getInstance().removeOnlineConfigListener();
        super.onTerminate();
    }

    public String getHttpFailureMessage(JSONObject jObject) {
        // Subclasses can override this to change how an error message is pulled out of a failed
        // HTTP response.
        return NetworkConfig.getMessage(jObject);
    }

    /**
     * 获取所在城市
     */
    public String getCurrentCity() {
        return "";
    }


    /**
     * 显示Toast
     */
    public static void showCustomToast(String text) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            // Inflates from mInstance, so init() must already have run.
            LayoutInflater localboolean = LayoutInflater.from(mInstance);
            View localView = localboolean.inflate(R.layout.common_toast, null);

            HandyTextView mtext = (HandyTextView) localView.findViewById(R.id.toast_text);
            mtext.setText(text);

            // A new Toast is built on each call, centered and short, with the inflated custom
            // layout as its view.
            final Toast toast = new Toast(mInstance);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(localView);
            toast.show();
        }
    }


}
