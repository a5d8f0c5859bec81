/*
 * Wraps one SharedPreferences file, picked by the factory method: the default file, or the private
 * file named by the caller. Each factory call builds a new wrapper around the file that the
 * application context returns. Reads pass a fallback value, and each write commits through its own
 * editor with apply().
 */
package android.pattern.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.pattern.BaseApplication;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 封装. getInstance() 使用默认文件, getInstance(name) 使用以 name 命名的文件
 * (如用户 id). 以 BaseApplication 为 Context, 可在任意线程使用.
 */
public class Preferences {

    /**
     * Fixed at construction, so one wrapper always reads and writes the same file.
     */
    private final SharedPreferences mPreferences;

    private Preferences(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /**
     * Each call returns a new wrapper that holds nothing besides the file, so callers need not
     * keep instances.
     */
    public static Preferences getInstance() {
        return new Preferences(PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()));
    }

    public static Preferences getInstance(String name) {
        return new Preferences(BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /**
     * Returns null when the key is absent.
     */
    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after the put already sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * Returns false when the key is absent.
     */
    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }
}
