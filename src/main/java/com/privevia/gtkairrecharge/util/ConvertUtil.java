/*
 * Turns amounts held in fen into yuan text with BigDecimal, and converts between bytes and
 * upper-case hex text.
 */
package com.privevia.gtkairrecharge.util;

import java.math.BigDecimal;

/**
 * Money in fen shown in yuan, and bytes as hex text.
 */
public class ConvertUtil {

    /** 12345 fen gives "123.45". */
    public static String centsToYuan(double cents) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 12345.0 becomes exactly
        // 123.45; fractions of a fen round half up.
        return BigDecimal.valueOf(cents).movePointLeft(2)
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Whole yuan without trailing zeros: "50000" gives "500", "12345" gives "123.45". */
    public static String centsToYuanText(String cents) {
        try {
            BigDecimal yuan = new BigDecimal(cents.trim()).movePointLeft(2).stripTrailingZeros();
            // For 50000 fen, stripping gives 5E+2 with scale -2, which is printed as plain "500".
            return yuan.scale() < 0 ? yuan.setScale(0).toPlainString() : yuan.toPlainString();
        } catch (RuntimeException e) {
            return cents;
        }
    }

    public static byte[] fromHexString(String hex) {
        String clean = hex.replace(" ", "");
        if (clean.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + clean.length());
        }
        byte[] out = new byte[clean.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Each pair of hex digits becomes one byte; a pair that is not hex throws
            // NumberFormatException.
            out[i] = (byte) Integer.parseInt(clean.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xFF prints negative bytes as 80-FF, so -1 prints as FF.
            out.append(String.format("%02X", b & 0xFF));
        }
        return out.toString();
    }
}
