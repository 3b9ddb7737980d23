package com.dratetia.obuhelper.api;

import android.content.Context;

import com.dratetia.common.network.api.MyJsonHttpResponseHandler;
import com.dratetia.common.network.response.callback.IRequestCallback;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * Sends the video files (multipart), on its own client so that an upload is cancelled apart from
 * the other requests.
 */
public class UPLoadClient {

    private static final int UPLOAD_TIMEOUT = 60 * 1000;
    private static AsyncHttpClient client;

    public static void cancel() {
        if (client != null) {
            client.cancelAllRequests(true);
        }
    }

    public static <T> void post(Context context, String url, RequestParams params, IRequestCallback callback, T t) {
        cancel();
        client = new AsyncHttpClient();
        client.setTimeout(UPLOAD_TIMEOUT);
        client.post(context, url, params, new MyJsonHttpResponseHandler(context, callback, t));
    }
}
