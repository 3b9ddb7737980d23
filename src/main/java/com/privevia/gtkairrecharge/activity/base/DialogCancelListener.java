/*
 * Click listener that cancels the dialog passed in at construction, whichever view it is attached
 * to.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final BaseSubActivity activity;
    final Dialog dialog;



    DialogCancelListener(BaseSubActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
