/*
 * One shared instance forwards each message to the common Logger under the tag "cardop".
 */
package com.privevia.card;

/**
 * 读卡调试日志：card与nfc读卡代码用的单例，写入公共日志 com.dratetia.common.log.Logger
 */
public class Logger2 {
    private static final Logger2 INSTANCE = new Logger2();
    private static final String TAG = "cardop";

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        com.dratetia.common.log.Logger.log(TAG, msg);
    }
}
