/*
 * Posted by ActivityCallback for a non-success response. On the UI thread it reports the status to
 * the outer callback with a fixed server-error message instead of the body.
 */
package com.privevia.gtkairrecharge.http;

import com.squareup.okhttp.Response;

class ServerErrorRunnable implements Runnable {
    final ActivityCallback outer;
    final int statusCode;
    final Response response;

    ServerErrorRunnable(ActivityCallback outer, int statusCode, Response response) {
        this.outer = outer;
        this.statusCode = statusCode;
        this.response = response;
    }

    public void run() {
        this.outer.callback.onHttpError(this.outer.requestId, this.statusCode, "服务器异常，请稍后再试", this.response);
    }
}
