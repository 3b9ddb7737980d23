/*
 * Derives sessionKey from the activity's session random and its two randoms, then picks the next
 * request. With no certificate, or with a null or empty server certificate, it sends the pay
 * order: totalPrice as both amounts, the network number as text, the card number, an empty string
 * and the balance. Only when both certificates are present does it send the basic-info request for
 * sessionId.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.rsa.LoadAuthUtils;

/**
 * 计算会话密钥后继续支付流程
 */
class PayRunnable implements Runnable {
    final WriteCardPayActivity activity;

    PayRunnable(WriteCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sessionKey = LoadAuthUtils.calcSessionKey(activity.sessionRandom, activity.random1, activity.random2);
        if (!activity.hasCert) {
            activity.sendPayOrder(
                    activity.totalPrice,
                    activity.totalPrice,
                    activity.cardData.getNetworkNo() + "",
                    activity.cardData.getCardNo(),
                    "",
                    activity.cardData.getBalance()
            );
        } else if (activity.serverCertificate == null || activity.serverCertificate.equals("")) {
            activity.sendPayOrder(
                    activity.totalPrice,
                    activity.totalPrice,
                    activity.cardData.getNetworkNo() + "",
                    activity.cardData.getCardNo(),
                    "",
                    activity.cardData.getBalance()
            );
        } else {
            activity.sendBasicInfoRequest(activity.sessionId);
        }
    }
}
