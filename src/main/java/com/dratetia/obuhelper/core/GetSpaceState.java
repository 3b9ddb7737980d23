/*
 * Reports free and total space as human-readable strings for two volumes: the internal data
 * directory and the external storage directory. Each method asks StatFs for the block size and the
 * total and available block counts, multiplies a count by the block size to get bytes, and formats
 * that figure with Formatter for the given context.
 */
package com.dratetia.obuhelper.core;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

public class GetSpaceState {

    public static String getPhoneAvail(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Held as long so the product with the block count is computed in 64 bits; 4096-byte
        // blocks times 1,000,000 blocks gives 4,096,000,000 bytes, past the int range.
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();

        String totalStorage = Formatter.formatFileSize(context, totalBlocks * blockSize);
        String availableStorage = Formatter.formatFileSize(context, availableBlocks * blockSize);
        // Only the available figure is returned, taken from getAvailableBlocks, which counts the
        // blocks free to the app.
        return availableStorage;
    }

    public static String getPhoneTotal(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();

        String totalStorage = Formatter.formatFileSize(context, totalBlocks * blockSize);
        String availableStorage = Formatter.formatFileSize(context, availableBlocks * blockSize);
        return totalStorage;
    }

    public static String getSdAvail(Context context) {
        // Same calculation as getPhoneAvail, but on the external storage root instead of the data
        // directory.
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();
        String totalStorage = Formatter.formatFileSize(context, totalBlocks * blockSize);
        String availableStorage = Formatter.formatFileSize(context, availableBlocks * blockSize);
        return availableStorage;
    }

    public static String getSdTotal(Context context) {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();
        String totalStorage = Formatter.formatFileSize(context, totalBlocks * blockSize);
        String availableStorage = Formatter.formatFileSize(context, availableBlocks * blockSize);
        return totalStorage;
    }

}
