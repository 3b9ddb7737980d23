package com.dratetia.obuhelper.video;

import android.content.Context;

import com.dratetia.obuhelper.core.WakeLockUtil;

/**
 * Keeps the screen on while the upload screen is shown.
 */
public class VideoUploader extends WakeLockUtil {

    public VideoUploader(Context context, String tag) {
        super(context, tag);
    }

    public void resume() {
        onResume();
    }

    public void pause() {
        onPause();
    }
}
