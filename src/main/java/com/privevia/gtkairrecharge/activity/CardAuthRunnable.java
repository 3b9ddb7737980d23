/*
 * Fetches a card access token for the given auth code into WriteCardActivity.cardToken, which
 * HandShakeRunnable later sends. A null or empty token, or any exception, shows a dialog offering
 * to rebind the card or return home. On success it only dismisses the loading dialog.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.AppPrefs;

class CardAuthRunnable implements Runnable {
    final WriteCardActivity activity;
    final String authCode;

    CardAuthRunnable(WriteCardActivity activity, String authCode) {
        this.activity = activity;
        this.authCode = authCode;
    }

    @Override
    public void run() {
        try {
            // The auth code is stored as the requested card number before the token call, so it is
            // kept even when that call fails.
            AppPrefs.setRequestCardNo(authCode);
            activity.cardToken = RequestManager.newInstance(activity)
                    .refreshAccessToken(authCode);
            if (activity.cardToken == null || activity.cardToken.equals("")) {
                activity.createConfirmDialog(
                        "卡授权失败，请重新(解绑->绑卡)后操作.",
                        "确定",
                        "返回首页",
                        new AuthFailOkListener(this),
                        new AuthFailBackListener(this)
                ).show();
                return;
            }
            activity.dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(() -> activity.createConfirmDialog(
                    "卡授权失败，请重新(解绑->绑卡)后操作.",
                    "确定",
                    "返回首页",
                    new AuthFailOkListener(this),
                    new AuthFailBackListener(this)
            ).show());
        }
    }
}
