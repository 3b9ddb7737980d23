/*
 * Delivers OkHttp call results straight to an HttpCallback on the thread OkHttp calls it from,
 * with no hop to a UI thread. A transport IOException becomes a fixed message chosen by exception
 * type. A response has its body read in full and is logged to standard output, then isSuccessful
 * routes it to onSuccess or onHttpError.
 */
package com.privevia.gtkairrecharge.http;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.Callback;
import com.privevia.gtkairrecharge.callback.HttpCallback;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import org.apache.http.conn.ConnectTimeoutException;

class DirectCallback implements Callback {
    final OkHttpManager manager;
    final HttpCallback callback;
    final int requestId;

    DirectCallback(OkHttpManager manager, HttpCallback callback, int requestId) {
        this.manager = manager;
        this.callback = callback;
        this.requestId = requestId;
    }

    public void onFailure(Request request, IOException ex) {
        // With a null callback nothing is read or reported.
        if(this.callback != null) {
            String message = "网络异常";
            if(ex instanceof ConnectTimeoutException) {
                message = "连接超时";
            } else if(ex instanceof SocketTimeoutException) {
                message = "连接超时";
            } else if(ex instanceof UnknownServiceException) {
                message = "服务异常！";
            } else if(ex instanceof UnknownHostException) {
                message = "服务器异常！";
            } else if(ex instanceof SocketException) {
                message = "网络不可用，请检查网络！";
            }

            this.callback.onFailure(this.requestId, message, request, ex);
        }
    }

    public void onResponse(Response response) throws IOException {
        if(this.callback != null) {
            int statusCode = response.code();
            String content;
            // A body that fails to read is reported as a failure, so onSuccess never sees a partly
            // read body.
            try {
                content = response.body().string();
            } catch (IOException ex) {
                onFailure(response.request(), ex);
                return;
            }
            System.out.println(String.format("Received response for %s%n statusCode = %d%n%s", new Object[]{response.request().urlString(), Integer.valueOf(statusCode), content}));
            if(response.isSuccessful()) {
                this.callback.onSuccess(this.requestId, statusCode, content, response);
            } else {
                // The message carries only the status, so a 404 reply gives "statusCode：404".
                this.callback.onHttpError(this.requestId, statusCode, "statusCode：" + statusCode, response);
            }
        }
    }
}
