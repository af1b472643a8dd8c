/*
 * Stores and reads simple values in one private SharedPreferences file through a single shared
 * instance. saveParam picks the typed put from the value's runtime class and writes synchronously.
 * The getters return the given default when a key is missing.
 */
package cn.calnefen.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，单例，所有参数保存在同一个文件中
 */
public class PreferenceUtils {

    private static final String FILE_NAME = "calnefen_config";

    private static PreferenceUtils instance;

    private SharedPreferences mSharedPreferences;

    private PreferenceUtils(Context context) {
        mSharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtils getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton does not hold on to the Activity or
            // Fragment context it was first given.
            instance = new PreferenceUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 保存参数，按值的类型保存（String、Boolean、Integer、Long、Float）
     * @param key   键
     * @param value 值
     */
    public void saveParam(String key, Object value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Types other than the five listed, and null, add nothing, yet the commit below still
        // runs.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        // 同步写入：token失效后进程会立即退出
        editor.commit();
    }

    public String getStringParam(String key, String defaultValue) {
        // A value stored under this key with another type makes SharedPreferences throw
        // ClassCastException here.
        return mSharedPreferences.getString(key, defaultValue);
    }

    public boolean getBooleanParam(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }
}
