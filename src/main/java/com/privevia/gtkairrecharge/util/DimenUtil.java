/*
 * Turns dp into pixels by the context's display density: 10 dp at density 2 gives 20.
 */
package com.privevia.gtkairrecharge.util;

import android.content.Context;
import android.util.TypedValue;

public class DimenUtil {

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
