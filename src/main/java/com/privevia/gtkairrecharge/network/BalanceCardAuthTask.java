/*
 * Runs on a worker thread when no stored token exists for a card. It saves the card number, asks a
 * RequestManager with no callback for a fresh access token, and then either calls the balance
 * helper's postOrder or shows a toast that asks the user to unbind and rebind the card.
 */
package com.privevia.gtkairrecharge.network;

import com.privevia.gtkairrecharge.callback2.ResponseCallback;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.ToastUtil;

class BalanceCardAuthTask implements Runnable {
    final BalanceRechargeHelper owner;
    final String cardNo;
    final int money;

    BalanceCardAuthTask(BalanceRechargeHelper owner, String cardNo, int money) {
        this.owner = owner;
        this.cardNo = cardNo;
        this.money = money;
    }

    @Override
    public void run() {
        try {
            AppPrefs.setRequestCardNo(this.cardNo);
            // The token call blocks until it returns, which is why this runs on its own thread;
            // null means authorisation failed.
            String token = RequestManager.newInstance((ResponseCallback) null).refreshAccessToken(this.cardNo);
            if (token != null) {
                this.owner.postOrder(this.cardNo, this.money, token);
            } else {
                ToastUtil.show(this.owner.activity, "卡授权失败，请重新(解绑->绑卡)后操作.");
            }
        } catch (Exception e) {
            // An exception from any step is only printed, and no toast is shown for it.
            e.printStackTrace();
        }
    }
}
