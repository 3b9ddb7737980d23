/*
 * Maps a step result code to the hint text shown to the caller.
 */
package com.privevia.rechargesdk.utils;

/**
 * 由步骤结果码得出给调用方的下一步提示
 */
public class NextStepUtil {

    private NextStepUtil() {
    }

    public static String getNextStep(int code) {
        // For example, 358 gives the check-the-card-and-retry hint and 361 the
        // check-the-Bluetooth-device hint; any code not listed, negative ones included, gets the
        // plain retry hint.
        switch (code) {
            case 0:
                return "继续下一步";
            case 356:
                return "等待上一个操作完成";
            case 357:
            case 358:
                return "检查卡片后重试本步骤";
            case 359:
            case 360:
            case 361:
                return "检查蓝牙设备后重试本步骤";
            case 999:
                return "重新调用上一个步骤";
            default:
                return "重试本步骤";
        }
    }
}
