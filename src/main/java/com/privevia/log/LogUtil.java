package com.privevia.log;

import android.util.Log;

/**
 * 日志工具：按级别打印带标签的日志
 */
public class LogUtil {
    private static final String DEFAULT_TAG = "privevia";

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void androidLogI(String tag, String msg) {
        Log.i(tag, msg);
    }
}
