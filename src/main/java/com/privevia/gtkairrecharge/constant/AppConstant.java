package com.privevia.gtkairrecharge.constant;

import android.os.Environment;

public class AppConstant {

    /** Folder for pictures the app saves (ends with a slash: callers append the file name). */
    public static final String FILE_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/gtkairrecharge/image/";

    /** 1 while a photo pick is in progress. */
    public static int selectPhotoFlag;
}
