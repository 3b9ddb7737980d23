/*
 * Converts between byte arrays and hex strings by forwarding to ConvertUtils. hexToBytes and
 * hexStringToBytes make the same call.
 */
package com.privevia.btlib;

import com.privevia.card.ConvertUtils;

/**
 * 十六进制与字节数组互转
 */
public class HexUtil {
    public static String bytesToHex(byte[] data) {
        return ConvertUtils.toHex(data);
    }

    public static byte[] hexToBytes(String hex) {
        return ConvertUtils.hexToBytes(hex);
    }

    public static byte[] hexStringToBytes(String hex) {
        return ConvertUtils.hexToBytes(hex);
    }

    /** 字符串按字节转十六进制，例如 "12" 为 "3132" */
    public static String stringToHex(String text) {
        // getBytes() uses the platform default charset, so the hex for non-ASCII text depends on
        // that charset.
        return ConvertUtils.toHex(text.getBytes());
    }
}
