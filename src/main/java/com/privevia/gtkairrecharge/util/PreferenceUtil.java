/*
 * Reads and writes one private SharedPreferences file, looked up by name on each access from the
 * context kept by init, so init must run before any other call or getPreferences throws on a null
 * context. Writes go through apply, returning at once while the file is written in the background.
 * The typed put and get choose the SharedPreferences method from the runtime type of the value or
 * of the default.
 */
package com.privevia.gtkairrecharge.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings (one SharedPreferences file, shared with AppPrefs).
 */
public class PreferenceUtil {

    private static final String FILE = "share";
    private static Context appContext;

    /** Called once at start (SdkInitializer), before any screen reads a setting. */
    public static void init(Context context) {
        // Keeping the application context keeps no activity in the static field; the caller's
        // context is the fallback when that returns null.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The application context given to init. */
    public static Context getContext() {
        return appContext;
    }

    public static SharedPreferences getPreferences() {
        return appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void save(String key, String value) {
        putString(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    /** Stores by the value's type: text, flag, whole numbers; anything else as its text. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Doubles and any other type are stored as text, e.g. 2.5 as "2.5", which get with a
            // Double default parses back.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /** Reads a value of the default's type. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        SharedPreferences prefs = getPreferences();
        // A missing key returns the default as given, null included.
        if (!prefs.contains(key)) {
            return defValue;
        }
        Object value;
        if (defValue instanceof Boolean) {
            value = prefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = prefs.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = prefs.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Double) {
            value = Double.valueOf(prefs.getString(key, String.valueOf(defValue)));
        } else {
            // A null or String default reads text; the stored type must match the default's type,
            // or SharedPreferences throws ClassCastException.
            value = prefs.getString(key, (String) defValue);
        }
        return (T) value;
    }
}
