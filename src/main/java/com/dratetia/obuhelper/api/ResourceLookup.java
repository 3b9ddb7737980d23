package com.dratetia.obuhelper.api;

import android.content.Context;

/**
 * Finds the app's resources by type and name (the module names them as text).
 */
public class ResourceLookup {

    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
