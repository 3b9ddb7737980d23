// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3), which no registry serves: base of its dialogs.
package com.kongzue.dialog.util;

import android.app.Dialog;

public abstract class BaseDialog {
    protected Dialog dialog;

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void doDismiss() {
        if (isShow()) {
            dialog.dismiss();
        }
    }
}
