package com.dratetia.obuhelper.api;

import android.content.Context;

public class MResource extends ResourceLookup {

    public static int getIdByName(Context context, String type, String name) {
        return getResourceId(context, type, name);
    }
}
