package com.privevia.gtkairrecharge.activity.card.cardrecharge;

import android.os.Bundle;

/**
 * The card recharge screen as its presenter drives it.
 */
public interface RechargeView {
    void setPresenter(RechargePresenter presenter);

    /** connectType 1: the reader box is connected, 2: connecting to it failed. */
    void onConnectionChanged(int connectType, String bluetoothName, boolean isConnect, String connectUUID);

    /** 1: the card is loaded (result page), 2: the card is read (amount page), 3: the load broke off (fix screen). */
    void onPageAction(int step, Bundle resultData);

    void showWaitDialog();

    void dismissTip();

    /** "1" an error tip, "2" the load result could not be uploaded, "3" the card has expired. */
    void showErrorDialog(String type, String msg);

    void showRetryDialog();
}
