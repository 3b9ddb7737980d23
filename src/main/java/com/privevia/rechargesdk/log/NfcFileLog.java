/*
 * Singleton reached through logInstance; its normal-log entries go to LogUtil.i under the tag
 * NfcFileLog.
 */
package com.privevia.rechargesdk.log;

import com.privevia.log.LogUtil;

/**
 * NFC操作日志
 */
public class NfcFileLog {
    private static final NfcFileLog INSTANCE = new NfcFileLog();

    public static NfcFileLog logInstance() {
        return INSTANCE;
    }

    public void addNormalLog(String msg) {
        LogUtil.i("NfcFileLog", msg);
    }
}
