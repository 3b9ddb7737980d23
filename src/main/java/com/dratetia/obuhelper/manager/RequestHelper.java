package com.dratetia.obuhelper.manager;

import android.content.Context;

import com.dratetia.common.network.response.callback.IRequestCallback;

public class RequestHelper extends com.dratetia.obuhelper.core.RequestHelper {

    public static void send(Context context, int id, IRequestCallback callback, int type) {
        request(context, id, callback, type);
    }
}
