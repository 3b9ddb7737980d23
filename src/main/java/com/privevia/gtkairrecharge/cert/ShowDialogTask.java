/*
 * Runnable that CertQueryCallback posts to the UI thread; it opens the certificate dialog for the
 * parsed user info, using that callback's context.
 */
package com.privevia.gtkairrecharge.cert;

import com.privevia.gtkairrecharge.bean.CardUserInfo;

class ShowDialogTask implements Runnable {
    final CertQueryCallback callback;

    final CardUserInfo info;

    ShowDialogTask(CertQueryCallback callback, CardUserInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        CertManager.startCertUpdate(callback.context,info);
    }
}
