/*
 * Creates focusable popups that close on an outside touch, and shows them below an anchor or
 * directly above it. Both show methods first dismiss a popup that is already showing, and they
 * catch and print any exception from showing.
 */
package com.privevia.gtkairrecharge.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupUtils {
	
	public static PopupWindow createPopup(Context context, View view) {
		// Full width and content height; the last argument makes the popup focusable.
		PopupWindow popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		
		//使的popupWindow中的内容同外部布局一样可以输入和选择。
		popupWindow.setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
				);
		popupWindow.setFocusable(true);
		// A background drawable is set alongside outside-touchable, so a touch outside the popup
		// dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		return popupWindow;
	}
	
	public static PopupWindow createWrapContentPopup(Context context, View view) {
		// Sizes to its content in both directions and is otherwise set up like createPopup.
		PopupWindow popupWindow = new PopupWindow(view,
				 ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		
		//使的popupWindow中的内容同外部布局一样可以输入和选择。
		popupWindow.setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		return popupWindow;
	}

	public static void showDropDown(PopupWindow pw, View anchor) {
		// A showing popup is closed first, because showAsDropDown does nothing for a popup that is
		// already showing.
		dismissPopup(pw);
		try {
			pw.showAsDropDown(anchor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void showAbove(PopupWindow pw, View anchor) {
		dismissPopup(pw);
		try {
			int location[] = new  int [2];
			anchor.getLocationOnScreen(location);
			// Measures with unspecified specs to get the content's natural height before the popup
			// has been laid out.
			pw.getContentView().measure(0, 0);
			int h = pw.getContentView().getMeasuredHeight();
			// Places the popup's top h pixels above the anchor's top so its bottom meets the
			// anchor: an anchor at y 800 with a 300 px popup gives y 500.
			pw.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]-h);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void dismissPopup(PopupWindow pw) {
		try {
			if (pw != null && pw.isShowing()) {
				pw.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
