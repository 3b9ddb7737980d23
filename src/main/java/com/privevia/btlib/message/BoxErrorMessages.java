/*
 * Maps a status code from a box reply to a message. Codes 1 to 6 have fixed texts; any other code
 * is shown with its number.
 */
package com.privevia.btlib.message;

/**
 * 蓝牙盒子应答中的错误状态码说明（应答第2字节）
 */
public class BoxErrorMessages {
    public static String getMessage(int code) {
        switch (code) {
            case 0x01:
                return "电量不足";
            case 0x02:
                return "升级中断";
            case 0x03:
                return "设备故障";
            case 0x04:
                return "未检测到卡片";
            case 0x05:
                return "卡片操作失败";
            case 0x06:
                return "指令格式错误";
            default:
                // For example, 7 gives "设备返回错误(7)".
                return "设备返回错误(" + code + ")";
        }
    }
}
