/*
 * Finishes InputInfoActivity when a button of the exit dialog is pressed. The value of which is
 * ignored, so any button this listener is attached to closes the screen.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

class InputInfoExitDialogListener implements DialogInterface.OnClickListener {
  private final InputInfoActivity activity;

  InputInfoExitDialogListener(InputInfoActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
