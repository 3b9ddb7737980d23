/*
 * Cancel button of the QR code failure dialog; it only closes the dialog.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class QrCodeCancelClickListener implements View.OnClickListener {
  private final LocalGoodsOrderDetailQrCodeCallback owner;

  QrCodeCancelClickListener(LocalGoodsOrderDetailQrCodeCallback owner) {
    this.owner = owner;
  }

  @Override public void onClick(View view) {
    owner.activity.dismissTipDialog();
  }
}
