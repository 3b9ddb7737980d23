/*
 * Card-reader callback for the scanning activity. Status updates are ignored, errors go to
 * onReadError, and card data triggers a read only under one device setting.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.nfc.tech.IsoDep;

import com.privevia.card.CardCallback;
import com.privevia.gtkairrecharge.util.AppPrefs;

class NfcCallback implements CardCallback {
    final ObuSeActivity activity;

    NfcCallback(ObuSeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(boolean status) {
    }

    @Override
    public void onError(int err, Exception e) {
        activity.onReadError(err, e);
    }

    @Override
    public void onCardData(IsoDep dep, String data) {
        // 2 selects the NFC card device
        if (AppPrefs.getCardDevice() == 2){
            // The tag and data passed in are not forwarded; readCard receives null.
            activity.readCard(null);
        }

    }
}
