/*
 * Formats bytes as space-separated uppercase hex for logs.
 */
package com.dratetia.bluetoothstatusapi.util;

/**
 * 字节数组的日志显示
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    /** 以空格分隔的十六进制文本，例如 "33 00 02" */
    public static String bytesToString(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // Masking gives 0 to 255, so byte -13 prints as F3; an empty array gives an empty
            // string.
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
