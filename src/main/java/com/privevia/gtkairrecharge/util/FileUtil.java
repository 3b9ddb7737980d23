package com.privevia.gtkairrecharge.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The new screens' name for FileUtils, plus saving a picture.
 */
public class FileUtil extends FileUtils {

    public static void createDir(String path) {
        createFolder(path);
    }

    public static void createDirectory(String path) {
        createFolder(path);
    }

    /** Writes the bitmap as a JPEG (quality 90) to dir + name, making the folder first. */
    public static void saveBitmap(String dir, String name, Bitmap bitmap) throws IOException {
        createFolder(dir);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        }
    }
}
