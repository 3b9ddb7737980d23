/*
 * Cancel button of the QR failure prompt: it closes the tip dialog through the callback's activity
 * without regenerating anything.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class QrCancelClickListener implements View.OnClickListener {

    private final QrCodeCallback qrCodeCallback;

    QrCancelClickListener(QrCodeCallback qrCodeCallback) {
        this.qrCodeCallback = qrCodeCallback;
    }

    @Override
    public void onClick(View v) {
        qrCodeCallback.activity.dismissTipDialog();
    }
}
