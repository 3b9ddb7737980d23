/*
 * Background job started by doActionForCard when a card has no stored token. It refreshes the
 * token for that card and, given a non-empty token, runs the requested action.
 */
package com.privevia.gtkairrecharge.model.impl;

import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.ToastUtil;

class CardTokenTask implements Runnable {
    final AliPayRechargeModelImpl owner;
    final String cardNo;
    final int payType;
    final String orderNo;

    CardTokenTask(AliPayRechargeModelImpl owner, String cardNo, int payType, String orderNo) {
        this.owner = owner;
        this.cardNo = cardNo;
        this.payType = payType;
        this.orderNo = orderNo;
    }

    /**
     * Runs on its own thread, so doAction and the request it starts are issued from that thread. A
     * null or empty token ends the task silently, and any exception shows the card authorization
     * toast.
     */
    public void run() {
        try {
            AppPrefs.setRequestCardNo(cardNo);
            String token = RequestManager.newInstance(new EmptyResponseListener(this)).refreshAccessToken(cardNo);
            if (token != null && !token.equals(""))
                owner.doAction(token, payType, orderNo, cardNo);
        } catch (Exception e) {
            ToastUtil.show(owner.context, "卡授权失败，请重新(解绑->绑卡)后操作.");
        }
    }
}
