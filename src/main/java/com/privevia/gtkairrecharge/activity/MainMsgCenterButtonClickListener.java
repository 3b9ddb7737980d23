/*
 * Opens MsgCenterActivity through MainActivity.openActivity when the message center button is
 * clicked.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class MainMsgCenterButtonClickListener implements View.OnClickListener {
  private final MainActivity activity;

  MainMsgCenterButtonClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.openActivity(MsgCenterActivity.class);
  }
}
