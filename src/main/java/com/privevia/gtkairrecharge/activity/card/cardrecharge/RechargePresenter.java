package com.privevia.gtkairrecharge.activity.card.cardrecharge;

import android.os.Bundle;

/**
 * Reads the card when the reader reports it and, once an amount is paid, loads it.
 */
public interface RechargePresenter {
    void start();

    void stop();

    void onBluetoothStateChanged(String state);

    void onNfcStateChanged(String state);

    /** readCard: read the card when it is there; writeCard: then load the amount set by setRechargeData. */
    void setRechargeFlags(boolean readCard, boolean writeCard);

    void setRechargeData(Bundle data);

    /** 1 Bluetooth reader box, 2 NFC. */
    void setCodeWay(int codeWay);

    void retryUpload();

    void cancelUpload();
}
