/*
 * Closes DownloadCallback's dialog on the UI thread; onFailure posts it after a request failure.
 */
package com.privevia.gtkairrecharge.cert;

class DismissOnError implements Runnable {
    final DownloadCallback callback;

    DismissOnError(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.dialog.dismiss();//手动关闭弹框
    }
}
