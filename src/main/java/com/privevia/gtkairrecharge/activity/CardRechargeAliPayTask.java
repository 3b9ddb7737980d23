/*
 * Runnable that builds an AliPayRechargeModelImpl around the activity and calls showMessage with
 * the current card number and the amount string captured when the task was created.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.model.impl.AliPayRechargeModelImpl;

/**
 * 发起支付宝充值
 */
class CardRechargeAliPayTask implements Runnable {

    final CardRechargeInputActivity activity;
    final String amount;

    CardRechargeAliPayTask(CardRechargeInputActivity activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void run() {
        AliPayRechargeModelImpl m = new AliPayRechargeModelImpl(activity);
        m.showMessage(activity.cardInfo.getCardNo(), amount);
    }
}
