// Stand-in for the app-side QR helper com.google.zxing.j (a helper beside zxing; no registry serves it): screen metrics.
package com.google.zxing.j;

import android.content.Context;

public class d {
    /** The screen width in pixels. */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
