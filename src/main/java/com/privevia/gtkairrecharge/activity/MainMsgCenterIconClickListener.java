/*
 * Opens MsgCenterActivity through MainActivity.openActivity when the message center icon is
 * clicked.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class MainMsgCenterIconClickListener implements View.OnClickListener {
  private final MainActivity activity;

  MainMsgCenterIconClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.openActivity(MsgCenterActivity.class);
  }
}
