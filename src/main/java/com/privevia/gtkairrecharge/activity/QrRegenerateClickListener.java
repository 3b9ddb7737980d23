/*
 * Regenerate button of the QR failure prompt: it closes the prompt and then calls a() on the
 * activity's qrCodeGenerator if one is set.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class QrRegenerateClickListener implements View.OnClickListener {

    private final QrCodeCallback qrCodeCallback;

    QrRegenerateClickListener(QrCodeCallback qrCodeCallback) {
        this.qrCodeCallback = qrCodeCallback;
    }

    @Override
    public void onClick(View v) {
        qrCodeCallback.activity.dismissTipDialog();
        if (qrCodeCallback.activity.qrCodeGenerator != null) {
            qrCodeCallback.activity.qrCodeGenerator.a();
        }
    }
}
