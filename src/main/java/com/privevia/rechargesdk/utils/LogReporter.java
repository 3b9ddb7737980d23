/*
 * Process-wide singleton that writes a LogInfo's operate, cause and error description to the error
 * log. upload does the same as report, and a null LogInfo is ignored.
 */
package com.privevia.rechargesdk.utils;

import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.model.LogInfo;

/**
 * 操作日志上报：记录LogInfo的内容
 */
public class LogReporter {
    private static final LogReporter INSTANCE = new LogReporter();

    public static LogReporter getInstance() {
        return INSTANCE;
    }

    public void report(LogInfo logInfo) {
        if (logInfo != null) {
            LogUtil.e("LogReporter", logInfo.getOperate() + ": " + logInfo.getCause() + ", " + logInfo.getErrorDes());
        }
    }

    public void upload(LogInfo logInfo) {
        report(logInfo);
    }
}
