/*
 * Converts between byte arrays and uppercase hex text with no separators; null maps to null in
 * both directions.
 */
package com.dratetia.bluetoothstatusapi.util;

/**
 * 十六进制字符串与字节数组互转
 */
public final class HexConverter {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexConverter() {
    }

    public static String toHex(byte[] data) {
        if (data == null) {
            return null;
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Each byte gives two characters, high nibble first; the mask drops the sign bits, so
            // byte -77 gives B and then 3.
            out[i * 2] = DIGITS[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = DIGITS[data[i] & 0x0F];
        }
        return new String(out);
    }

    /** 奇数长度时最后半个字节被忽略 */
    public static byte[] toBytes(String hex) {
        if (hex == null) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Throws NumberFormatException when a pair is not valid hex.
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }
}
