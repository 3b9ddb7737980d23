/*
 * Lazily built singleton that tracks two cached video files per customer number, read from shared
 * preferences under "csNumber" and named "<cid>_one.mp4" and "<cid>_two.mp4" in the app cache
 * path. setFile derives both names, the getters report paths, sizes and existence, and the delete
 * methods remove them. The context is a static field replaced on every getInstance call, and the
 * names are fixed when setFile runs, so a changed customer number takes effect only after setFile
 * is called again.
 */
package com.dratetia.obuhelper.core;

import android.content.Context;

import b.b.a.a.a_2;

import com.dratetia.common.util.AndroidUtils;
import com.dratetia.obuhelper.data.SharedPreferencesHelper;

import java.io.File;

public class FileHelper {

    private final String TAG = "FileHelper";
    private a_2 logger = a_2.g(TAG);

    private static FileHelper fileHelper;
    private String mCid;
    private static Context mContext;
    private static File mFile1;
    private static File mFile2;

    private FileHelper() {
        setFile();
    }

    /**
     * Depth-first removal: children are deleted before their directory because File.delete fails
     * on a non-empty directory. listFiles returns null when the directory cannot be read, which
     * falls through to a single delete attempt.
     */
    public static void delete(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }

            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }
            file.delete();
        }
    }
    private Context getContext() {
        return mContext;
    }

    /**
     * Stores the context before the first construction because the constructor's setFile reads it;
     * later calls only swap the stored context.
     */
    public static FileHelper getInstance(Context context) {
        mContext = context;
        if (fileHelper == null) {
            fileHelper = new FileHelper();
        }

        return fileHelper;
    }

    public boolean deleteAllFile() {
        logger.a("deleteAllfile");
        // && short-circuits, so deleteFile2 runs only when file 1 existed, and the result is true
        // only when both existed.
        return deleteFile1() && deleteFile2();
    }

    public boolean deleteFile1() {
        if (mFile1.exists()) {
            mFile1.delete();
            return true;
        }
        return false;
    }

    public boolean deleteFile2() {
        if (mFile2.exists()) {
            mFile2.delete();
            return true;
        }
        return false;
    }

    /**
     * When file 1 is missing, the File object is rebuilt from the current customer number; either
     * way the returned path is rebuilt from the cache path, e.g. cid "A12" gives
     * "<cache>/A12_one.mp4".
     */
    public String getFile1() {
        if (!isFile1Exist()) {
            logger.a("creating file 1");
            mFile1 = new File(AndroidUtils.getCachePath(getContext()),
                    String.format("%1$s_one.mp4", mCid));

            logger.a("file 1 size = " + mFile1.length());
        }
        return AndroidUtils.getCachePath(getContext()) + File.separator + String.format("%1$s_one.mp4", mCid);
    }

    public String getFile1AbsPath() {
        return getFile1();
    }

    /**
     * Returns 0 for a missing file instead of reading its length.
     */
    public long getFile1Size() {
        if (!isFile1Exist()) {
            return 0;
        }
        return mFile1.length();
    }

    public String getFile2() {
        if (!isFile2Exist()) {
            logger.a("creating file 1");
            mFile2 = new File(AndroidUtils.getCachePath(getContext()),
                    String.format("%1$s_two.mp4", mCid));

            logger.a("file 1 size = " + mFile2.length());
        }
        return AndroidUtils.getCachePath(getContext()) + File.separator + String.format("%1$s_two.mp4", mCid);
    }

    public String getFile2AbsPath() {
        return getFile2();
    }

    public long getFile2Size() {
        if (!isFile2Exist()) {
            return 0;
        }
        return mFile2.length();
    }

    public boolean isFile1Exist() {
        return mFile1.exists();
    }

    public boolean isFile1Save() {
        return mFile1.length() != 0;
    }

    public boolean isFile2Exist() {
        return mFile2.exists();
    }

    /**
     * True only when both files exist and both are non-empty.
     */
    public boolean isFileSave() {
        return isFile1Exist() && isFile2Exist() && mFile1.length() != 0 && mFile2.length() != 0;
    }

    /**
     * Re-reads the customer number and points both files at the matching cache names; returns this
     * so calls can be chained.
     */
    public FileHelper setFile() {
        mCid = SharedPreferencesHelper.getInstance(getContext()).getString("csNumber", "");

        mFile1 = new File(AndroidUtils.getCachePath(getContext()),
                String.format("%1$s_one.mp4", mCid));

        mFile2 = new File(AndroidUtils.getCachePath(getContext()),
                String.format("%1$s_two.mp4", mCid));

        return this;
    }
}
