/*
 * Final step of clearing the message center: reloads the now-empty message list and shows a toast
 * saying the clear succeeded.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.util.ToastUtil;

class MsgCenterClearDoneRunnable implements Runnable {
  private final MsgCenterClearConfirmListener listener;

  MsgCenterClearDoneRunnable(MsgCenterClearConfirmListener listener) {
    this.listener = listener;
  }

  @Override public void run() {
    listener.activity.loadMessages();
    ToastUtil.show(listener.activity, "清空成功");
  }
}
