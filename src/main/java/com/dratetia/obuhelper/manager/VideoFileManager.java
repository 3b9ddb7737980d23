package com.dratetia.obuhelper.manager;

import android.content.Context;

/**
 * The video files seen from the inside recording: its video is the first one.
 */
public class VideoFileManager extends com.dratetia.obuhelper.video.VideoFileManager {

    private static VideoFileManager current;

    private VideoFileManager(Context context) {
        super(context);
    }

    public static VideoFileManager getInstance(Context context) {
        current = new VideoFileManager(context);
        return current;
    }

    public String getVideoPath() {
        return getFirstFilePath();
    }

    /** Drops the video being recorded (the first one) of the last manager asked for. */
    public static void release() {
        if (current != null) {
            current.files.deleteFile1();
        }
    }
}
