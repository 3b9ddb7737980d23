/*
 * Stores each list of device addresses as one comma-joined string in a private SharedPreferences
 * file, under the caller's key. save writes the string, or removes the key for a null list. load
 * splits the string back into a new ArrayList. get, getObject, put and putObject are plain aliases
 * of these two.
 */
package com.privevia.bluetothlibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 记住连接过的蓝牙设备（地址列表），按key保存在本地
 */
public class BleDeviceStore {
    private static final String PREFS = "ble_device_store";
    /** 是否记住并识别连接过的设备 */
    public static boolean enabled = true;
    /** 是否自动连接记住的设备 */
    public static boolean autoConnect = false;

    public static Object load(Context context, String key) {
        String value = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
        // A key never saved, or removed by saving a null list, loads as null rather than as an
        // empty list.
        if (value == null) {
            return null;
        }
        List<String> list = new ArrayList<String>();
        // An empty string comes from saving an empty list, and "".split(",") would yield one empty
        // element. For example, "a,b" loads as [a, b].
        if (value.length() > 0) {
            list.addAll(Arrays.asList(value.split(",")));
        }
        return list;
    }

    public static void save(Context context, String key, List<String> list) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (list == null) {
            editor.remove(key);
        } else {
            editor.putString(key, TextUtils.join(",", list));
        }
        editor.apply();
    }

    public static Object get(Context context, String key) {
        return load(context, key);
    }

    public static void put(Context context, String key, List<String> list) {
        save(context, key, list);
    }

    public static Object getObject(Context context, String key) {
        return load(context, key);
    }

    public static void putObject(Context context, String key, List<String> list) {
        save(context, key, list);
    }
}
