/*
 * Once the confirm dialog's button is pressed, runs a type 2 action, which doAction routes to
 * refundOrder, for the captured card and order.
 */
package com.privevia.gtkairrecharge.model.impl;

class CancelConfirmCallback implements AliPayRechargeModelImpl.OnConfirmListener {

    final AliPayRechargeModelImpl owner;
    final String cardNo;
    final String orderNo;

    CancelConfirmCallback(AliPayRechargeModelImpl owner, String cardNo, String orderNo) {
        this.owner = owner;
        this.cardNo = cardNo;
        this.orderNo = orderNo;
    }

    /**
     * Goes through doActionForCard so that a missing token is fetched first.
     */
    public void onConfirm() {
        owner.doActionForCard(cardNo, 2, orderNo);
    }
}
