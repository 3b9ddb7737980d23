/*
 * Posted by ActivityCallback for a successful response. On the UI thread it hands the outer
 * callback the status code, the body already read off the UI thread, and the response.
 */
package com.privevia.gtkairrecharge.http;

import com.squareup.okhttp.Response;

class SuccessRunnable implements Runnable {
    final ActivityCallback outer;
    final int statusCode;
    final String body;
    final Response response;

    SuccessRunnable(ActivityCallback outer, int statusCode, String body, Response response) {
        this.outer = outer;
        this.statusCode = statusCode;
        this.body = body;
        this.response = response;
    }

    public void run() {
        this.outer.callback.onSuccess(this.outer.requestId, this.statusCode, this.body, this.response);
    }
}
