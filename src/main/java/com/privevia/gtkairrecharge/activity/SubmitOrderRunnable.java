/*
 * Captures order details at construction and, when run, hands them with the activity's current
 * payResp to showPayInfo.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.bean.LocalProduct;

class SubmitOrderRunnable implements Runnable {

    private final WriteCardPayResultActivity activity;
    private final LocalProduct product;
    private final String orderNo;
    private final String cardNo;
    private final String txnTime;
    private final String sequence;
    private final String cardType;

    /**
     * cardType comes before txnTime here, matching the argument order of showPayInfo.
     */
    SubmitOrderRunnable(WriteCardPayResultActivity activity, LocalProduct product,
                        String orderNo, String cardNo, String cardType,
                        String txnTime, String sequence) {
        this.activity = activity;
        this.product = product;
        this.orderNo = orderNo;
        this.cardNo = cardNo;
        this.cardType = cardType;
        this.txnTime = txnTime;
        this.sequence = sequence;
    }

    @Override
    public void run() {
        // payResp is read when this runs, not when it was built, so a response set in between is
        // still shown.
        activity.showPayInfo(product, activity.payResp, orderNo, cardNo,
                cardType, txnTime, sequence);
    }
}
