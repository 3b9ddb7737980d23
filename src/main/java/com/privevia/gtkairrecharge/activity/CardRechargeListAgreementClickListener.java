/*
 * Handles the OK button of the recharge protocol dialog. With the checkbox ticked, it cancels the
 * dialog, records in AppPrefs that the protocol was read, and opens recharge input for the list
 * position it was built with. Otherwise it shows a toast asking the user to tick the box.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.ToastUtil;

/**
 * 点击确定前验证复选框选中
 */
class CardRechargeListAgreementClickListener implements View.OnClickListener {

    final CardRechargeListActivity activity;
    final CheckBox checkBox;
    final Dialog dialog;
    final int position;

    CardRechargeListAgreementClickListener(CardRechargeListActivity activity, CheckBox checkBox, Dialog dialog, int position) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (checkBox.isChecked()) {
            dialog.cancel();
            AppPrefs.setHadReadProtocol();
            activity.openRechargeInput(position);
        } else {
            ToastUtil.show(activity, "请先勾选并同意协议");
        }
    }
}
