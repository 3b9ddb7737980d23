/*
 * Builds a dialog styled with loading_dialog whose content view spans the screen width less 40 dp
 * and wraps its height.
 */
package com.privevia.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privevia.util.DensityUtil;
import com.privevia.util.R;

public class DialogFactory {

	public static Dialog createDialog(Context context, View contentView) {
		Dialog dialog = new Dialog(context, R.style.loading_dialog);
		DisplayMetrics disMetrics = context.getResources().getDisplayMetrics();
		// For example, a 1080 px screen at density 3.0 gives 1080 - 120 = 960 px wide content.
		int paddingWidth  = (int) DensityUtil.dpToPx(context, 40);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				disMetrics.widthPixels - paddingWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(contentView, layoutParams);
		return dialog;
	}
}
