package com.dratetia.loglibs.file;

import android.content.Context;

import java.io.File;

/**
 * Where the log library writes: a "log" folder in the app's files folder.
 */
public class FileWriteHelper {

    private static FileWriteHelper instance;
    private File folder;

    public static synchronized FileWriteHelper instance() {
        if (instance == null) {
            instance = new FileWriteHelper();
        }
        return instance;
    }

    public void init(Context context) {
        folder = new File(context.getFilesDir(), "log");
        folder.mkdirs();
    }

    /** The first log file, or null before init. */
    public String getFile1Path() {
        return folder == null ? null : new File(folder, "log1.txt").getAbsolutePath();
    }
}
