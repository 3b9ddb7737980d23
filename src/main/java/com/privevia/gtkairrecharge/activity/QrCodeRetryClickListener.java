/*
 * Retry button of the QR code failure dialog. It closes the dialog, then calls the order detail
 * activity's QR code encoder again.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class QrCodeRetryClickListener implements View.OnClickListener {
  private final LocalGoodsOrderDetailQrCodeCallback owner;

  QrCodeRetryClickListener(LocalGoodsOrderDetailQrCodeCallback owner) {
    this.owner = owner;
  }

  @Override public void onClick(View view) {
    owner.activity.dismissTipDialog();
    // With no encoder present, only the dialog closes.
    if (owner.activity.qrCodeEncoder != null) {
      owner.activity.qrCodeEncoder.a();
    }
  }
}
