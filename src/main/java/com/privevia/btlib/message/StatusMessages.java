/*
 * Maps communication status codes to messages: 9104 and 9110 are named, and any other code is
 * shown with its number.
 */
package com.privevia.btlib.message;

/**
 * 蓝牙通讯状态说明
 */
public class StatusMessages {
    public static String getMessage(int code) {
        switch (code) {
            case 9104:
                return "蓝牙未连接";
            case 9110:
                return "蓝牙接收指令超时";
            default:
                return "蓝牙通讯错误(" + code + ")";
        }
    }
}
