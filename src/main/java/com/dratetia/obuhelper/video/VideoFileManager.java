package com.dratetia.obuhelper.video;

import android.content.Context;

import com.dratetia.obuhelper.core.FileHelper;

/**
 * The two videos of an installation (inside, outside), named after the OBU's contract serial
 * number; the files are kept by {@link FileHelper}.
 */
public class VideoFileManager {

    protected final FileHelper files;

    protected VideoFileManager(Context context) {
        files = FileHelper.getInstance(context).setFile();
    }

    public static VideoFileManager getInstance(Context context) {
        return new VideoFileManager(context);
    }

    public String getFirstFilePath() {
        return files.getFile1();
    }

    public String getSecondFilePath() {
        return files.getFile2();
    }

    public long getFirstFileSize() {
        return files.getFile1Size();
    }

    public long getSecondFileSize() {
        return files.getFile2Size();
    }

    public boolean hasFirstFile() {
        return files.isFile1Exist() && files.isFile1Save();
    }

    public void deleteAll() {
        files.deleteFile1();
        files.deleteFile2();
    }

    /** Drops the video of the recording under way (the second one). */
    public void deleteTempFiles() {
        files.deleteFile2();
    }
}
