/*
 * Scrolls MsgCenterActivity's list so the message whose id is in clickedMsgId sits at the top.
 */
package com.privevia.gtkairrecharge.activity;

import android.annotation.TargetApi;

class MsgCenterScrollToPositionRunnable implements Runnable {
  private final MsgCenterActivity activity;

  MsgCenterScrollToPositionRunnable(MsgCenterActivity activity) {
    this.activity = activity;
  }

  /**
   * smoothScrollToPositionFromTop is available from API level 11.
   */
  @TargetApi(11) @Override public void run() {
    activity.mLvMsg.smoothScrollToPositionFromTop(activity.indexOfMsgId(
        activity.clickedMsgId), 0);
    // Reset to 0 so the same message is scrolled to only once.
    activity.clickedMsgId = 0L;
  }
}
