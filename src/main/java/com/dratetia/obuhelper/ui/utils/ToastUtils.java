/*
 * Shows a short, vertically centred toast built from a layout found by resource name, replacing
 * any toast still on screen.
 */
package com.dratetia.obuhelper.ui.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetia.obuhelper.api.MResource;

public class ToastUtils {

    private static final int SHORT = 0;
    private static final int LONG = 1;
    private static Toast toast;

    public static void showToast(Context context, String content) {
        // The layout and text view ids are looked up by name through MResource, so both names must
        // exist in the app's resources.
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(
                context, "layout", "toast_layout_sdk"), null);
        TextView tv = view.findViewById(MResource.getIdByName(context, "id",
                "toast_message_sdk"));
        tv.setText(content);
        // Cancelling the one static toast first makes repeated calls replace the message rather
        // than queue behind it.
        if (toast != null){
            toast.cancel();
        }
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        // SHORT is 0, the value of Toast.LENGTH_SHORT.
        toast.setDuration(SHORT);
        toast.setView(view);
        toast.show();

    }

}
