/*
 * Confirm callback for the transfer success screen that starts the refund with the card number and
 * refund ID captured when it was created.
 */
package com.privevia.gtkairrecharge.activity;

class TransferAuthCallbackImpl implements TransferSuccessAct.ConfirmListener {
    final TransferSuccessAct activity;
    final String cardNo;
    final String refundID;

    TransferAuthCallbackImpl (final TransferSuccessAct activity, final String cardNo, final String refundID) {
        this.activity = activity;
        this.cardNo = cardNo;
        this.refundID = refundID;
    }

    public void onConfirm () {
        this.activity.startRefund(this.cardNo, this.refundID);
    }
}
