// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3), which no registry serves: a short tip that closes itself.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class TipDialog extends BaseDialog {
    public enum TYPE { WARNING, SUCCESS, ERROR, OTHER }

    /** The tip or wait dialog on screen; a new one takes its place. */
    protected static TipDialog current;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = this::doDismiss;
    protected TYPE type;

    protected TipDialog() {
    }

    protected static <D extends TipDialog> D open(D tip, AppCompatActivity activity, CharSequence message) {
        dismiss();
        TextView text = new TextView(activity);
        text.setPadding(48, 48, 48, 48);
        text.setText(message);
        tip.dialog = new Dialog(activity);
        tip.dialog.setContentView(text);
        tip.dialog.show();
        current = tip;
        return tip;
    }

    public static TipDialog show(AppCompatActivity activity, CharSequence message, TYPE type) {
        TipDialog tip = open(new TipDialog(), activity, message);
        tip.type = type;
        tip.setTipTime(1500);
        return tip;
    }

    /** Closes the tip after the given milliseconds. */
    public TipDialog setTipTime(int millis) {
        handler.removeCallbacks(autoDismiss);
        handler.postDelayed(autoDismiss, millis);
        return this;
    }

    public TYPE getType() {
        return type;
    }

    /** Closes the tip or wait dialog on screen. */
    public static void dismiss() {
        if (current != null) {
            current.handler.removeCallbacks(current.autoDismiss);
            current.doDismiss();
            current = null;
        }
    }
}
