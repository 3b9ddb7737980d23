/*
 * Runs the same steps as CardRechargeAmountTagClickListener: it parses the view's tag into
 * selectedIndex, resets the buttons, selects that index and clears the typed amount.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

/**
 * 点击充值面额按钮
 */
class CardRechargeAmountTagClickListenerB implements View.OnClickListener {

    final CardRechargeInputActivity activity;

    CardRechargeAmountTagClickListenerB(CardRechargeInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A non-numeric tag throws NumberFormatException.
        activity.selectedIndex = Integer.valueOf(v.getTag().toString());
        activity.resetMoneyButtons();
        activity.selectMoneyButton(activity.selectedIndex);

        activity.mEtInputMoney.getText().clear();
    }
}
