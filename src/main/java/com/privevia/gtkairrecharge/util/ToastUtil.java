package com.privevia.gtkairrecharge.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * App-wide short messages. Extends the library's ToastUtil, so showToast(Context, String) (the
 * custom top toast) is the same call under both names; the other methods show a plain Toast.
 * Every call may come from any thread: the Toast is posted to the main thread.
 */
public class ToastUtil extends com.privevia.util.dialog.ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast lastToast;

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showShort(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showMessage(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showTip(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, final String message, final int duration) {
        // A closed screen or an empty message shows nothing.
        if (context == null || TextUtils.isEmpty(message)
                || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // A new message replaces the one still on screen instead of queueing behind it.
                if (lastToast != null) {
                    lastToast.cancel();
                }
                lastToast = Toast.makeText(appContext, message, duration);
                lastToast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
