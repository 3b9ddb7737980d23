/*
 * Same lookup as ErrorMessages for the Bluetooth box and OBU codes, with its own table and its own
 * codes.
 */
package com.privevia.rechargesdk.message;

import android.util.SparseArray;

/**
 * 蓝牙盒子/OBU业务的错误码说明
 */
public class ErrorMessages2 {
    private static final SparseArray<String> MESSAGES = new SparseArray<String>();

    static {
        MESSAGES.put(351, "设备不支持蓝牙");
        MESSAGES.put(352, "蓝牙未开启");
        MESSAGES.put(353, "未找到设备");
        MESSAGES.put(354, "设备连接失败");
        MESSAGES.put(355, "设备连接超时");
        MESSAGES.put(356, "设备正忙，请稍后再试");
        MESSAGES.put(357, "设备已断开");
        MESSAGES.put(358, "读卡失败");
        MESSAGES.put(364, "卡片密码校验失败");
    }

    public static String getMessage(int code) {
        return MESSAGES.get(code, "未知错误(" + code + ")");
    }

    /** 读卡器本身的问题（蓝牙不可用/未开启）返回true，由调用方提示用户处理设备 */
    public static Boolean isDefaultReader(int code) {
        // Only 351 and 352, the Bluetooth-availability codes, count as reader problems; every
        // other code, unknown ones included, returns false.
        return code == 351 || code == 352;
    }
}
