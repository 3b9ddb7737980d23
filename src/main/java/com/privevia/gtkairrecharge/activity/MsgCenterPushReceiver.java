/*
 * Updates MsgCenterActivity when a push message arrives. It adds the new message and then
 * schedules a list refresh; other broadcast actions are ignored.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MsgCenterPushReceiver extends BroadcastReceiver {
  private final MsgCenterActivity activity;

  MsgCenterPushReceiver(MsgCenterActivity activity) {
    this.activity = activity;
  }

  @Override public void onReceive(Context context, Intent intent) {
    System.out.println("onReceive");
    if ("com.privevia.gtkairrecharge.push.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
      activity.addNewMessage();
      activity.scheduleRefresh();
    }
  }
}
