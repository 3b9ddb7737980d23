/*
 * Maps the reader and recharge error codes to the Chinese messages shown to users; the table is
 * filled once when the class loads and only read afterwards.
 */
package com.privevia.rechargesdk.message;

import android.util.SparseArray;

/**
 * 读卡器与充值逻辑的错误码说明
 */
public class ErrorMessages {
    private static final SparseArray<String> MESSAGES = new SparseArray<String>();

    static {
        MESSAGES.put(1001, "设备未连接");
        MESSAGES.put(1002, "卡片未连接");
        MESSAGES.put(1003, "指令为空");
        MESSAGES.put(1004, "指令执行失败");
        MESSAGES.put(1005, "设备不支持NFC或NFC未开启");
        MESSAGES.put(2001, "设备忙，拒绝发送");
        MESSAGES.put(2002, "蓝牙接收指令超时");
        MESSAGES.put(2003, "未找到蓝牙设备");
        MESSAGES.put(2004, "蓝牙设备未连接");
        MESSAGES.put(2005, "设备不支持蓝牙");
        MESSAGES.put(3001, "读卡失败");
        MESSAGES.put(3002, "写卡失败");
        MESSAGES.put(3003, "读取交易记录失败");
        MESSAGES.put(4000, "记账卡");
        MESSAGES.put(4001, "非江西卡");
    }

    public static String getMessage(int code) {
        // Codes without an entry get a text naming the code, e.g. 9999 gives "未知错误(9999)".
        return MESSAGES.get(code, "未知错误(" + code + ")");
    }
}
