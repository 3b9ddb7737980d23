/*
 * Bridges an OkHttp call back to an HttpCallback on an Activity's UI thread. OkHttp calls
 * onFailure or onResponse on its own worker thread, where the failure is turned into a message or
 * the body is read. The result is then posted with runOnUiThread as an ErrorRunnable,
 * SuccessRunnable or ServerErrorRunnable, which reach the callback and request id through this
 * object's fields.
 */
package com.privevia.gtkairrecharge.http;

import android.app.Activity;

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

final class ActivityCallback implements Callback {
    final HttpCallback callback;
    final Activity activity;
    final int requestId;

    ActivityCallback(HttpCallback callback, Activity activity, int requestId) {
        this.callback = callback;
        this.activity = activity;
        this.requestId = requestId;
    }

    public void onFailure(Request request, IOException ex) {
        // With a null callback the result is dropped, and the response body is never read.
        if(this.callback != null) {
            String message = "网络异常";
            // Each exception type picks a fixed message, and any other IOException keeps the
            // generic network message set above.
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

            this.activity.runOnUiThread(new ErrorRunnable(this, message, request, ex));
        }
    }

    public void onResponse(Response response) throws IOException {
        if(this.callback != null) {
            final int statusCode = response.code();
            final String content;
            try {
                // The body is read here, off the UI thread, because string() does blocking I/O. A
                // read failure is reported through onFailure like a transport error.
                content = response.body().string();
            } catch (IOException ex) {
                onFailure(response.request(), ex);
                return;
            }
            System.out.println(String.format("Received response for %s%n statusCode = %d %n %s", new Object[]{response.request().urlString(), Integer.valueOf(statusCode), content}));
            if(response.isSuccessful()) {
                this.activity.runOnUiThread(new SuccessRunnable(this, statusCode, content, response));
            } else {
                this.activity.runOnUiThread(new ServerErrorRunnable(this, statusCode, response));
            }
        }
    }
}
