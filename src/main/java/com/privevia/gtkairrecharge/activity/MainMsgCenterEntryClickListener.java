/*
 * Opens MsgCenterActivity through MainActivity.openActivity when the message center entry is
 * clicked.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class MainMsgCenterEntryClickListener implements View.OnClickListener {
  private final MainActivity activity;

  MainMsgCenterEntryClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.openActivity(MsgCenterActivity.class);
  }
}
