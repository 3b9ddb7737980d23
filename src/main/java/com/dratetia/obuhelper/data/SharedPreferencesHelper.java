/*
 * Keeps one process-wide wrapper around the app's private preferences file and provides key-value
 * reads and writes on it. getInstance builds the wrapper from the first context it is given and
 * returns that same object afterwards, so later context arguments are ignored. Writes go through
 * save, which stores only String and Integer values and commits at once. Reads come back as
 * strings, with a fallback the caller supplies or an empty default.
 */
package com.dratetia.obuhelper.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton wrapper over the private "dratetia" preferences file; the public constants are the keys
 * callers read and write.
 */
public class SharedPreferencesHelper {
    private static SharedPreferencesHelper mInstance;
    private SharedPreferences mSharedPreferences;

    private static final String FILE = "dratetia";
    public static final String JPUSH_KEY = "jpush_key";
    public static final String KEY_SECONDSTOPTIME="second_stoptime";
    public static final String KEY_SECONDSTARTTIME="second_starttime";
    public static final String KEY_FIRSTSTOPTIME="first_stoptime";
    public static final String KEY_FIRSTSTARTTIME="first_starttime";
    public static final String KEY_CSIDNUM="csNumber";
    public static final String KEY_DEVICE_MAC = "device_mac";
    public static final String OBUID="obuId";
    public static final String KEY_LIGHT_ONE="light_one";
    public static final String KEY_LIGHT_TWO="light_two";
    public static final String INPUT_NAME="account";

    private SharedPreferencesHelper(Context context) {
        mSharedPreferences = context.getSharedPreferences(FILE,
                Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance(Context context) {
        if (mInstance == null) {
            if (mInstance == null) {
                mInstance = new SharedPreferencesHelper(context);
            }
        }
        return mInstance;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * 保存数据，仅支持 String 与 Integer 类型。 <br>
     *
     * @param key   <b>String</b>
     * @param value <b>Object</b>
     * @return 当前实例
     */
    public SharedPreferencesHelper save(String key, Object value) {
        // Any other value type, null included, leaves the editor empty, yet commit still runs, so
        // such a call writes nothing and still returns this for chaining.
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        }
        // commit writes synchronously on the calling thread, unlike apply.
        edit.commit();
        return this;
    }

    public String getString(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

}
