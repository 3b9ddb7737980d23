/*
 * Static entry point for GET and POST. Each call cancels all requests still running on the shared
 * client, replaces it with a new AsyncHttpClient with a 15 second timeout, and sends through a
 * MyJsonHttpResponseHandler. Because of this, starting a request cancels the one before it.
 */
package com.dratetia.common.network.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import com.dratetia.common.network.response.callback.IRequestCallback;

public class RequstClient {

    private static final String TAG = "RequstClient";

    /**
     * Shared by every call; reassigned on each get or post.
     */
    protected static AsyncHttpClient mClient;

    /**
     * Milliseconds, so 15000 ms, which is 15 seconds.
     */
    private static final int DEFAULT_TIMEOUT = 15 * 1000;

    public RequstClient() {
    }

    /**
     * Does nothing before the first request, since the client is still null.
     */
    public static void cancel() {
        if (mClient != null) {
            mClient.cancelAllRequests(true);
        }
    }

    public static <T> void get(Context context, String url, RequestParams params, IRequestCallback callback, T t) {
        RequstClient.cancel();
        mClient = new AsyncHttpClient();
        mClient.setTimeout(DEFAULT_TIMEOUT);
        mClient.get(context, url, params, new MyJsonHttpResponseHandler(context, callback, t));
    }

    public static <T> void post(Context context, String url, RequestParams params, IRequestCallback callback, T t) {
        RequstClient.cancel();
        mClient = new AsyncHttpClient();
        mClient.setTimeout(DEFAULT_TIMEOUT);
        mClient.post(context, url, params, new MyJsonHttpResponseHandler(context, callback, t));
    }

}
