/*
 * Handles the back button in MsgCenterActivity through onBackPressed, so it behaves like the
 * system back key.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class MsgCenterBackClickListener implements View.OnClickListener {
  private final MsgCenterActivity activity;

  MsgCenterBackClickListener(MsgCenterActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.onBackPressed();
  }
}
