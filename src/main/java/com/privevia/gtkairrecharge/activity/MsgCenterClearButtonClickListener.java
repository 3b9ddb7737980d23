/*
 * Asks for confirmation before clearing, by calling MsgCenterActivity.confirmClearAll() when the
 * clear button is clicked.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class MsgCenterClearButtonClickListener implements View.OnClickListener {
  private final MsgCenterActivity activity;

  MsgCenterClearButtonClickListener(MsgCenterActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.confirmClearAll();
  }
}
