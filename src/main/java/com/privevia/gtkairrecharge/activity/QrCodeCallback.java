/*
 * Receives QR generation results. The bitmap overload puts the image into the activity's view. The
 * no-argument overload shows a prompt whose two listeners either regenerate the code or just close
 * the prompt.
 */
package com.privevia.gtkairrecharge.activity;

import android.graphics.Bitmap;

class QrCodeCallback implements com.google.zxing.j.a_2.a_3 {

    final WriteCardPayResultActivity activity;

    QrCodeCallback(WriteCardPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap bitmap) {
        activity.iv_qr_code.setImageBitmap(bitmap);
    }

    @Override
    public void a() {
        activity.showUncancleTipDialog("二维码生成失败，点击重新生成？", "重新生成", "取消",
                new QrRegenerateClickListener(this), new QrCancelClickListener(this));
    }
}
