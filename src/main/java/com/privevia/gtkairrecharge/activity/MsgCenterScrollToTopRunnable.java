/*
 * Resets the scroll offset of MsgCenterActivity's message list view to 0,0.
 */
package com.privevia.gtkairrecharge.activity;

class MsgCenterScrollToTopRunnable implements Runnable {
  private final MsgCenterActivity activity;

  MsgCenterScrollToTopRunnable(MsgCenterActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.mLvMsg.scrollTo(0, 0);
  }
}
