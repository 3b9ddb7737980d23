package com.dratetia.obuhelper.navigation;

import android.content.Context;

import com.dratetia.common.network.response.callback.IRequestCallback;
import com.dratetia.obuhelper.core.RequestHelper;

public class ObuRequests extends RequestHelper {

    public static void sendRequest(Context context, int id, IRequestCallback callback) {
        request(context, id, callback);
    }
}
