// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3), which no registry serves: a busy dialog, closed by TipDialog.dismiss().
package com.kongzue.dialog.v3;

import androidx.appcompat.app.AppCompatActivity;

public class WaitDialog extends TipDialog {

    public static WaitDialog show(AppCompatActivity activity, CharSequence message) {
        WaitDialog wait = open(new WaitDialog(), activity, message);
        wait.dialog.setCancelable(false);
        return wait;
    }
}
