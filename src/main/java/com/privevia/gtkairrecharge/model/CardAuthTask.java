/*
 * Fetches a fresh access token for a card on a background thread and, when one comes back,
 * continues the payment through AbcPayModel.requestPayment.
 */
package com.privevia.gtkairrecharge.model;

import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.ToastUtil;

class CardAuthTask implements Runnable {
    final AbcPayModel payModel;
    final String orderNo;
    final String cardNo;
    CardAuthTask(AbcPayModel abcPayModel,String cardNo, String orderNo) {
        this.payModel = abcPayModel;
        this.cardNo = cardNo;
        this.orderNo = orderNo;
    }

    @Override
    public void run() {
        try {
            AppPrefs.setRequestCardNo(cardNo);
            String access_token = RequestManager.newInstance(new CardAuthResponseListener(this)).refreshAccessToken(cardNo);
            // A null or empty token ends the task silently; any exception shows a card
            // authorization failure toast instead.
            if(access_token != null && !access_token.equals(""))
                this.payModel.requestPayment(access_token,orderNo,cardNo);
        } catch (Exception e) {
            ToastUtil.show(payModel.context,"卡授权失败，请重新(解绑->绑卡)后操作.");
        }
    }

}
