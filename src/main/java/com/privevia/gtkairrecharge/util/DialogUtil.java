package com.privevia.gtkairrecharge.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The new screens' name for DialogUtils, with show/dismiss helpers that skip closed screens.
 */
public class DialogUtil extends DialogUtils {

    /** A dialog holding the given view, the width of the screen less a margin. */
    public static Dialog createDialog(Context context, View view) {
        return createViewDialog(context, view);
    }

    public static void showDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Context context = dialog.getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showNfcTip(Activity activity) {
        showNfcDialog(activity);
    }
}
