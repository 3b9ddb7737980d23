// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent, not served; the code's obfuscated
// com.umeng.a.f calls were mended to these names). No network: page sessions and reported errors are
// kept in memory and written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static boolean debugMode;
    private static boolean catchUncaughtExceptions = true;
    private static int resumedPages;
    private static int errorCount;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setCatchUncaughtExceptions(boolean catchExceptions) {
        catchUncaughtExceptions = catchExceptions;
    }

    public static void onResume(Context context) {
        resumedPages++;
        if (debugMode) {
            Log.d(TAG, "onResume " + context.getClass().getName());
        }
    }

    public static void onPause(Context context) {
        resumedPages--;
        if (debugMode) {
            Log.d(TAG, "onPause " + context.getClass().getName());
        }
    }

    public static void reportError(Context context, Throwable error) {
        errorCount++;
        Log.e(TAG, "reportError #" + errorCount, error);
    }

    public static void onKillProcess(Context context) {
        Log.i(TAG, "onKillProcess, pages still resumed: " + resumedPages + ", errors: " + errorCount);
        resumedPages = 0;
    }
}
