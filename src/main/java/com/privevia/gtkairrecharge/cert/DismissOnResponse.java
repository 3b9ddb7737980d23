/*
 * Closes DownloadCallback's dialog on the UI thread; onSuccess posts it once a response arrives.
 */
package com.privevia.gtkairrecharge.cert;

class DismissOnResponse implements Runnable {
    final DownloadCallback callback;

    DismissOnResponse(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.dialog.dismiss();//手动关闭弹框
    }
}
