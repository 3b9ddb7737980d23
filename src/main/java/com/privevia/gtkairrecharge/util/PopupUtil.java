package com.privevia.gtkairrecharge.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The new screens' name for PopupUtils, plus dimming the screen behind a popup.
 */
public class PopupUtil extends PopupUtils {

    /** Full width, wrapping its content, closing on an outside touch. */
    public static PopupWindow createPopupWindow(Activity activity, View view) {
        return createPopup(activity, view);
    }

    public static PopupWindow create(Activity activity, View view) {
        return createPopup(activity, view);
    }

    /** A popup of the given height (or a LayoutParams constant), shown later by showPopupAt. */
    public static PopupWindow showPopup(Activity activity, View view, int height) {
        PopupWindow popupWindow = createPopup(activity, view);
        popupWindow.setHeight(height);
        return popupWindow;
    }

    public static void showAsDropDown(PopupWindow popupWindow, View anchor) {
        showDropDown(popupWindow, anchor);
    }

    public static void showPopupAt(PopupWindow popupWindow, View anchor) {
        showDropDown(popupWindow, anchor);
    }

    public static void showAtLocation(PopupWindow popupWindow, View parent, int gravity, int x, int y) {
        dismissPopup(popupWindow);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /** 1 is clear, 0.5 dims the screen to half. */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
