/*
 * Closes DownloadCallback's dialog on the UI thread; onHttpError posts it after an HTTP error.
 */
package com.privevia.gtkairrecharge.cert;

class DismissOnFailure implements Runnable {
    final DownloadCallback callback;

    DismissOnFailure(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.dialog.dismiss();//手动关闭弹框
    }
}
