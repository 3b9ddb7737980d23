/*
 * Carries a transport failure to the UI thread. ActivityCallback posts it with runOnUiThread, and
 * run() passes the stored message, request and exception to the outer callback with its request
 * id.
 */
package com.privevia.gtkairrecharge.http;

import com.squareup.okhttp.Request;

import java.io.IOException;

class ErrorRunnable implements Runnable {
    final ActivityCallback outer;
    final String message;
    final Request request;
    final IOException exception;

    ErrorRunnable(ActivityCallback outer, String message, Request request, IOException exception) {
        this.outer = outer;
        this.message = message;
        this.request = request;
        this.exception = exception;
    }

    public void run() {
        this.outer.callback.onFailure(this.outer.requestId, this.message, this.request, this.exception);
    }
}
