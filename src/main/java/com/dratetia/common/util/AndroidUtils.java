package com.dratetia.common.util;

import android.content.Context;

import java.io.File;

public class AndroidUtils {

    /** The app's external cache folder when there is one, else its internal cache folder. */
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
