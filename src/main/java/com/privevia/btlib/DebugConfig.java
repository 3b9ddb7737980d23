package com.privevia.btlib;

/**
 * 蓝牙调试日志开关
 */
public class DebugConfig {
    /** 记录每个收发的蓝牙包 */
    public static boolean enabled = false;
    /** 记录每条收发的指令到文件日志 */
    public static boolean fileLogEnabled = true;
}
