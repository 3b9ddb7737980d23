/*
 * Handles a preset amount button click. It stores the view's tag as selectedIndex, resets the
 * money buttons, selects the chosen one and clears the typed amount.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

/**
 * 点击充值面额按钮
 */
class CardRechargeAmountTagClickListener implements View.OnClickListener {

    final CardRechargeInputActivity activity;

    CardRechargeAmountTagClickListener(CardRechargeInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A non-numeric tag throws NumberFormatException.
        activity.selectedIndex = Integer.valueOf(v.getTag().toString());
        activity.resetMoneyButtons();
        activity.selectMoneyButton(activity.selectedIndex);

        activity.mEtInputMoney.getText().clear(); // 清空输入框
    }
}
