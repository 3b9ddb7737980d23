/*
 * Provides file helpers: create a directory, delete a file, write a string in a given charset, and
 * append a timestamped line to a daily log file through writeFile. Each method catches its own
 * errors, so callers never see an exception. Only writeFile reports the outcome, as a boolean.
 */
package com.privevia.gtkairrecharge.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class FileUtils {
    public static void createFolder(String folderPath) {
        try {
            String filePath = folderPath.toString();
            File myFilePath = new File(filePath);
            if (!myFilePath.exists()) {
                Log.i("FileUtils", "newFolder create");
                // mkdirs also creates any missing parent directories; its result is not checked.
                myFilePath.mkdirs();
            }

        } catch (Exception e) {
            System.err.println("新建目录操作出错");
            e.printStackTrace();

        }
    }
    public static void deleteFile(String filePath) {
        try {
            String file_path = filePath.toString();
            File myDelFile = new File(file_path);
            // The result of delete is ignored, so deleting a missing file does nothing and reports
            // nothing.
            myDelFile.delete();

        } catch (Exception e) {
            System.err.println("删除文件操作出错");
            e.printStackTrace();
        }
    }

    /**
     * 写文件
     */
    public static boolean writeFile(String filePath, String content, boolean append, String charSet) {
        boolean bool = false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath, append);
            // An unknown charset name throws here, and the method returns false.
            byte[] bs = content.getBytes(charSet);
            fos.write(bs);
            fos.close();
            // Set only after the write and the first close succeed; the second close in finally
            // does nothing on a stream that is already closed.
            bool = true;
        } catch (Exception e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
        return bool;
    }

    /**
     * 写日志文件
     */
    public static void writeLog(String filePath, String content) {
        Date dt = new Date();
        // filePath is used as a string prefix, so it needs a trailing separator. The file name is
        // log_, then the date in the yyyyMMdd pattern, then .txt.
        String filename = filePath + "log_" + DateUtil.formatDate(dt, "yyyyMMdd") + ".txt";
        long milliseconds = (dt.getTime()) % 1000;
        // Milliseconds are zero-padded to three digits, so 7 ms prints as 007 after the seconds.
        // Each line is HH:mm:ss.007, a space, the text and CRLF, written in GB2312.
        String str = DateUtil.formatDate(dt, "HH:mm:ss.") + String.format("%03d ", milliseconds) + content + "\r\n";
        writeFile(filename, str, true, "GB2312");
    }
}
