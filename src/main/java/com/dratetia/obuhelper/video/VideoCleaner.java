package com.dratetia.obuhelper.video;

import android.content.Context;

public class VideoCleaner {

    /** Deletes both videos of the installation. */
    public static void clean(Context context) {
        VideoFileManager.getInstance(context).deleteAll();
    }
}
