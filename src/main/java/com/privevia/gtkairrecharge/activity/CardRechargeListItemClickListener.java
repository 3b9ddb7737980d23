/*
 * Handles a tap on a list item. Until AppPrefs reports the protocol as read, it shows the protocol
 * dialog for that position; after that, it opens recharge input directly. The agreement listener
 * sets that flag.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.AdapterView;

import com.privevia.gtkairrecharge.util.AppPrefs;

/**
 * 监听列表单击：未阅读协议时先显示协议，否则进入充值输入
 */
class CardRechargeListItemClickListener implements AdapterView.OnItemClickListener {

    final CardRechargeListActivity activity;

    CardRechargeListItemClickListener(CardRechargeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!AppPrefs.isHadReadProtocol()) {
            activity.showRechargeProtocol(position);
        } else {
            activity.openRechargeInput(position);
        }
    }
}
