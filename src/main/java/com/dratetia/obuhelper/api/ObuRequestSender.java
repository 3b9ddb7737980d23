package com.dratetia.obuhelper.api;

import com.dratetia.obuhelper.core.RequestHelper;

public class ObuRequestSender extends RequestHelper {

    public static void cancel() {
        cancelAll();
    }
}
