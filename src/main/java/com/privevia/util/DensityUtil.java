/*
 * Converts dp to pixels by multiplying by the display density, so 40 dp at density 2.0 gives 80
 * px.
 */
package com.privevia.util;

import android.content.Context;

public class DensityUtil {

	public static float dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return dpValue * scale;
	}

}
