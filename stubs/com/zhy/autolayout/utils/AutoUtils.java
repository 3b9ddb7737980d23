// Stand-in for AndroidAutoLayout (com.zhy:autolayout), which no registry serves: scales a view's px sizes
// from the design size (manifest meta-data design_width / design_height) to the screen. Without a design
// size nothing is scaled.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AutoUtils {
    private static int screenWidth, screenHeight, designWidth, designHeight;

    private static final Set<View> scaled = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Screen and design sizes are read lazily on the first call and then kept for the process.
     * AndroidAutoLayout instead reads them when the app itself calls its config's init.
     */
    public static void init(Context context) {
        if (screenWidth != 0) {
            return;
        }
        int[] size = ScreenUtils.getScreenSize(context, false);
        screenWidth = size[0];
        screenHeight = size[1];
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            if (meta != null) {
                designWidth = meta.getInt("design_width");
                designHeight = meta.getInt("design_height");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // no design size: no scaling
        }
    }

    public static int getPercentWidthSize(int px) {
        return designWidth > 0 ? px * screenWidth / designWidth : px;
    }

    public static int getPercentHeightSize(int px) {
        return designHeight > 0 ? px * screenHeight / designHeight : px;
    }

    /** Scales the view's size, padding, margins and text size once (a view is never scaled twice). */
    public static void auto(View view) {
        init(view.getContext());
        if (!scaled.add(view)) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = getPercentWidthSize(lp.width);
            if (lp.height > 0) lp.height = getPercentHeightSize(lp.height);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                m.setMargins(getPercentWidthSize(m.leftMargin), getPercentHeightSize(m.topMargin),
                        getPercentWidthSize(m.rightMargin), getPercentHeightSize(m.bottomMargin));
            }
        }
        view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentHeightSize(view.getPaddingTop()),
                getPercentWidthSize(view.getPaddingRight()), getPercentHeightSize(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPercentHeightSize((int) tv.getTextSize()));
        }
    }
}
