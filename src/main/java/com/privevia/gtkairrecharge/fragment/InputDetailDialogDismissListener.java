/*
 * Click handler that dismisses the Dialog passed in at construction, so each instance is tied to
 * one dialog and must be created after that dialog exists.
 */
package com.privevia.gtkairrecharge.fragment;

import android.app.Dialog;
import android.view.View;

class InputDetailDialogDismissListener implements View.OnClickListener {
    final InputDetailInfoFragment fragment;
    final Dialog  dialog;

    InputDetailDialogDismissListener(InputDetailInfoFragment inputDetailInfoFragment, Dialog dialog) {
        this.fragment = inputDetailInfoFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
