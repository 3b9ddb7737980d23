/*
 * Refreshes the access token for a card and, if a token comes back, sends the refund request with
 * it.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.ToastUtil;

class TransferAuthRunnable implements Runnable {
    final TransferSuccessAct activity;
    final String cardNo;
    final String refundID;

    TransferAuthRunnable (final TransferSuccessAct activity, final String cardNo, final String refundID) {
        this.activity = activity;
        this.cardNo = cardNo;
        this.refundID = refundID;
    }

    @Override
    public void run () {
        try {
            // The card number is saved to preferences before the token refresh runs.
            AppPrefs.setRequestCardNo(this.cardNo);
            final String access_token = RequestManager.newInstance(this.activity).refreshAccessToken(this.cardNo);
            // A null or empty token ends the run with no request and no message.
            if (access_token != null && !access_token.equals("")) {
                this.activity.sendRefundRequest(access_token, this.refundID);
            }
        }
        catch (Exception ex) {
            // Any exception from saving, refreshing or sending shows a toast asking the user to
            // unbind and rebind the card, then retry.
            ToastUtil.show(this.activity, "卡授权失败，请重新(解绑->绑卡)后操作.");
        }
    }
}
