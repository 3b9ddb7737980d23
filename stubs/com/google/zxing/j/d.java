// Stand-in for the app-side QR helper com.google.zxing.j (third-party.md 6.7; not served): screen metrics.
package com.google.zxing.j;

import android.content.Context;

public class d {
    /** The screen width in pixels. */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
