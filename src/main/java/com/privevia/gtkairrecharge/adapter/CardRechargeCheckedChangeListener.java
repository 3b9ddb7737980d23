/*
 * Keeps the confirm button's enabled state equal to the protocol checkbox: ticking the box enables
 * the button and unticking it disables it.
 */
package com.privevia.gtkairrecharge.adapter;

import android.widget.CompoundButton;

/**
 * 卡充值输入界面协议选择
 *
 */
class CardRechargeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CardRechargeListAdapter.ViewHolder holder;
    final CardRechargeListAdapter adapter;

    CardRechargeCheckedChangeListener(CardRechargeListAdapter adapter,
                                      CardRechargeListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Runs on every state change, including changes made in code through setChecked.
            holder.mBtnSure.setEnabled(isChecked);
    }
}
