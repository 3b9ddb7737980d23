package com.privevia.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's log calls. They go to the system log; getAppAllLogFileZip packs the log files that
 * the file logger (MarsXLogInit, folder "XLog") has written, for upload with feedback.
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "GTKAirrecharge";

    public static void i(String msg) {
        Log.i(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Straight to the system log, whatever the file logger does. */
    public static void androidLogI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Zips every file of the log folders (internal and external "XLog") into the cache folder.
     * Returns null when there is no log file or the zip cannot be written.
     */
    public static File getAppAllLogFileZip(Context context) {
        File[] dirs = {new File(context.getFilesDir(), "XLog"), context.getExternalFilesDir("XLog")};
        File zip = new File(context.getCacheDir(), "app_logs.zip");
        int count = 0;
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            byte[] buffer = new byte[8192];
            for (int d = 0; d < dirs.length; d++) {
                File[] files = dirs[d] == null ? null : dirs[d].listFiles();
                if (files == null) {
                    continue;
                }
                for (File file : files) {
                    if (!file.isFile()) {
                        continue;
                    }
                    out.putNextEntry(new ZipEntry((d == 0 ? "internal/" : "external/") + file.getName()));
                    try (InputStream in = new FileInputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    out.closeEntry();
                    count++;
                }
            }
        } catch (IOException e) {
            Log.e(DEFAULT_TAG, "log zip failed: " + e.getMessage());
            zip.delete();
            return null;
        }
        if (count == 0) {
            zip.delete();
            return null;
        }
        return zip;
    }
}
