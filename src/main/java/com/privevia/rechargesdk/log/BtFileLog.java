/*
 * Singleton reached through logInstance; its normal-log entries go to LogUtil.i under the tag
 * BtFileLog.
 */
package com.privevia.rechargesdk.log;

import com.privevia.log.LogUtil;

/**
 * 蓝牙操作日志
 */
public class BtFileLog {
    private static final BtFileLog INSTANCE = new BtFileLog();

    public static BtFileLog logInstance() {
        return INSTANCE;
    }

    public void addNormalLog(String msg) {
        LogUtil.i("BtFileLog", msg);
    }
}
