/*
 * Lazily created shared holder that sets up the file-writing log helper and keeps the path of its
 * first log file for later lookup.
 */
package com.dratetia.obuhelper.ui.utils;

import android.content.Context;

import com.dratetia.loglibs.file.FileWriteHelper;

public class LoggerUtil {

    private static LoggerUtil logHelper;
    private static final String FILE_PATTERN = "1|%d{yyyy-MM-dd HH:mm:ss,SSS}|%p|%t|%c|%L|%m%n";
    private String logFile;

    public static LoggerUtil getInstance() {
        if (logHelper == null) {
            logHelper = new LoggerUtil();
        }
        return logHelper;
    }

    public String getLogFile() {
        return logFile;
    }

    /**
     * Call this before getLogFile, which returns null until this stores the path.
     */
    public void logConfig(Context context) {
        FileWriteHelper.instance().init(context);
        logFile = FileWriteHelper.instance().getFile1Path();

    }
}
