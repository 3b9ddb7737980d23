/*
 * Handles a tap on a message in MsgCenterActivity. An unread message is marked read in memory and
 * in the database and its notification is removed, then the tapped item is opened or closed as an
 * accordion.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.jpush.android.api.JPushInterface;

import com.privevia.gtkairrecharge.d.DbManager;

class MsgCenterItemClickListener implements AdapterView.OnItemClickListener {
  private final MsgCenterActivity activity;

  MsgCenterItemClickListener(MsgCenterActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    // 0 means unread; read messages skip the database write and the notification removal.
    if (activity.msgList.get(position).getPushMessageTable().getIsRead() == 0) {
      activity.msgList.get(position).getPushMessageTable().setIsRead(1);
      DbManager.getInstance(activity).markPushMessageRead(
          activity.msgList.get(position).getPushMessageTable().getId());
      System.out.println(
          "删除掉notification_id=" + activity.msgList.get(position).getPushMessageTable().getNotificationId());
      // The stored notification id is a long, but JPush takes an int, so it is cast down.
      JPushInterface.clearNotificationById(activity, (int) activity.msgList.get(position).getPushMessageTable().getNotificationId());
    }
    // Tapping the open item closes it, leaving none open.
    if (activity.msgList.get(position).isOpen()) {
      activity.msgList.get(position).setIsOpen(false);
    } else {
      // Closes every other item first, so at most one stays open. For example, with item 1 open,
      // tapping item 2 closes 1 and opens 2.
      for (int i = 0; i < activity.msgList.size(); i++) {
        activity.msgList.get(i).setIsOpen(false);
      }
      activity.msgList.get(position).setIsOpen(true);
    }
    // Invalidating redraws every row so the read and open states just changed are shown.
    activity.msgAdapter.notifyDataSetInvalidated();
  }
}
