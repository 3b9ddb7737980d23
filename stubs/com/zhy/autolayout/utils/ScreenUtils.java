// Stand-in for AndroidAutoLayout (com.zhy:autolayout), which no registry serves: screen size in px.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** {width, height}: the whole device screen, or the app's area below the status bar. */
    public static int[] getScreenSize(Context context, boolean useDeviceSize) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (useDeviceSize) {
            Point p = new Point();
            wm.getDefaultDisplay().getRealSize(p);
            return new int[]{p.x, p.y};
        }
        DisplayMetrics m = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(m);
        return new int[]{m.widthPixels, m.heightPixels - getStatusBarHeight(context)};
    }
}
