/*
 * Confirms clearing of the message center. It removes the JPush notifications shown, the stored
 * push messages and the message count, then posts a UI refresh.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

import cn.jpush.android.api.JPushInterface;

import com.privevia.gtkairrecharge.d.DbManager;
import com.privevia.gtkairrecharge.util.AppPrefs;

class MsgCenterClearConfirmListener implements DialogInterface.OnClickListener {
  /**
   * Package-private so MsgCenterClearDoneRunnable can reach the activity.
   */
  final MsgCenterActivity activity;

  MsgCenterClearConfirmListener(MsgCenterActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    JPushInterface.clearAllNotifications(activity);
    DbManager.getInstance(activity).clearPushMessages();
    AppPrefs.resetMsgCount();
    // The reload and toast go through runOnUiThread, which runs them at once when this is already
    // the UI thread.
    activity.runOnUiThread(new MsgCenterClearDoneRunnable(this));
  }
}
