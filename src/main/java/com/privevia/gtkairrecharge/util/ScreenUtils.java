/*
 * Converts dp to pixels and reports screen sizes for an Activity. getRealScreenWidth tries display
 * methods by reflection and falls back to the metrics width. setViewSize sizes a view from the
 * screen width less a padding.
 */
package com.privevia.gtkairrecharge.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public class ScreenUtils {
	public static float dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Returns the unrounded product: 16 dp at density 3 gives 48 px.
        return dip * density;
    }
	
	/** 设置view的长（宽减去一个padding值）和宽 */
	public static void setViewSize(Activity activity, View view, float dpPadding, double widthRate, double heightRate) {
		int screenWidth = ScreenUtils.getScreenWidth(activity);
		// Both width and height scale from this padded width, so the view keeps its aspect
		// whatever the screen height.
		double totalWidth = screenWidth - ScreenUtils.dipToPx(activity, dpPadding);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = (int) (totalWidth * widthRate);
		// Example: a 1080 px wide screen with 20 dp padding at density 3 (60 px) gives 1020; rates
		// 0.5 and 0.25 give 510 by 255.
		params.height = (int) (totalWidth * heightRate);
		view.setLayoutParams(params);
	}
	
	public static int getRealScreenWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		// The metrics width is used below API 13 and whenever the reflective call fails.
		int screenWidth = metrics.widthPixels;
		int sdkVersion = Build.VERSION.SDK_INT;
		//方法1
		if(sdkVersion == Build.VERSION_CODES.HONEYCOMB_MR2) {
			try {
				Method method = display.getClass().getMethod("getRealWidth");
				screenWidth = (Integer)method.invoke(display);
			} catch (Exception e) {}
		//方法2
		} else if(sdkVersion > Build.VERSION_CODES.HONEYCOMB_MR2) {
			try {
				Method method2 = display.getClass().getMethod("getRawWidth");
				screenWidth = (Integer)method2.invoke(display);
			} catch (Exception e) {}
		}
		return screenWidth;
	}
	
	public static int getScreenWidth(Activity activity){
		DisplayMetrics displayMetrics = new DisplayMetrics();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(displayMetrics);
		// Unlike getRealScreenWidth, this returns the metrics width only.
		int screenWidth = displayMetrics.widthPixels;
		return screenWidth;
	}
	
	public static int getScreenHeight(Activity activity){
		DisplayMetrics displayMetrics = new DisplayMetrics();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		return height;
	}
}
