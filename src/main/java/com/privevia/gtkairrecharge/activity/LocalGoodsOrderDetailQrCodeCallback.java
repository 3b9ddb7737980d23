/*
 * Receives the two outcomes of QR code creation for LocalGoodsOrderDetailActivity: a bitmap is
 * shown in the scan-code image, and a failure shows a dialog offering to regenerate or cancel.
 */
package com.privevia.gtkairrecharge.activity;

import android.graphics.Bitmap;

class LocalGoodsOrderDetailQrCodeCallback implements com.google.zxing.j.a_2.a_3 {
  /**
   * Package-private so the retry and cancel listeners can reach the activity through this
   * callback.
   */
  final LocalGoodsOrderDetailActivity activity;

  LocalGoodsOrderDetailQrCodeCallback(LocalGoodsOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void a(Bitmap bm) {
    activity.ivScanCode.setImageBitmap(bm);
  }

  @Override public void a() {
    // The dialog cannot be dismissed any other way, so the user must choose between retrying and
    // cancelling.
    activity.showUncancleTipDialog("二维码生成失败，点击重新生成？", "重新生成",
        "取消", new QrCodeRetryClickListener(this), new QrCodeCancelClickListener(this));
  }
}
