// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3), which no registry serves.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    /** @return true to keep the dialog open, false to close it. */
    boolean onClick(BaseDialog baseDialog, View v);
}
