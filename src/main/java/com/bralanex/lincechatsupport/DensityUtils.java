// Converts dp and sp to pixels with the display metrics, for LineChatView.
package com.bralanex.lincechatsupport;

import android.content.Context;
import android.util.TypedValue;

/**
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    /**
     * The result is not rounded: at density 2.0, 1.5 dp gives 3.0 px.
     */
    public static float dpToPxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dpToPxFloat(context, dp));
    }

    /**
     * Uses the scaled density, so the result also follows the user's font size setting.
     */
    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
