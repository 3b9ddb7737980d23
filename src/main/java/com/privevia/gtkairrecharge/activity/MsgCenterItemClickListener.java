package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.jpush.android.api.JPushInterface;

import com.privevia.gtkairrecharge.bean.MsgShow;
import com.privevia.gtkairrecharge.d.DbManager;

class MsgCenterItemClickListener implements AdapterView.OnItemClickListener {
  private final MsgCenterActivity activity;

  MsgCenterItemClickListener(MsgCenterActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    if (((MsgShow) activity.msgList.get(position)).getPushMessageTable().getIsRead() == 0) {
      ((MsgShow) activity.msgList.get(position)).getPushMessageTable().setIsRead(1);
      DbManager.getInstance(activity).markPushMessageRead(
          ((MsgShow) activity.msgList.get(position)).getPushMessageTable().getId());
      System.out.println(
          "删除掉notification_id=" + ((MsgShow) activity.msgList.get(position)).getPushMessageTable().getNotificationId());
      JPushInterface.clearNotificationById(activity, (int) ((MsgShow) activity.msgList.get(position)).getPushMessageTable().getNotificationId());
    }
    if (((MsgShow) activity.msgList.get(position)).isOpen()) {
      ((MsgShow) activity.msgList.get(position)).setIsOpen(false);
    } else {
      for (int i = 0; i < activity.msgList.size(); i++) {
        ((MsgShow) activity.msgList.get(i)).setIsOpen(false);
      }
      ((MsgShow) activity.msgList.get(position)).setIsOpen(true);
    }
    activity.msgAdapter.notifyDataSetInvalidated();
  }
}
