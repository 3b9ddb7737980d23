/*
 * Receives an async HTTP result tagged with the caller's request id: a successful body, a
 * transport failure, or a non-success status.
 */
package com.privevia.gtkairrecharge.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public interface HttpCallback {
    void onSuccess(int requestId, int statusCode, String content, Response response);

    void onFailure(int requestId, String message, Request request, IOException ex);

    void onHttpError(int requestId, int statusCode, String message, Response response);
}
