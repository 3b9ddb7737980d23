/*
 * Wraps ConvertUtils for hex and number conversion, and adds fixed-width hex formatting and
 * fen-to-yuan text. ApduCommands uses intToHexString to place lengths and amounts in commands.
 * CardInfo_GuoBiao uses hexToTen and strToInt on record fields.
 */
package com.privevia.cards;

import com.privevia.card.ConvertUtils;

import java.math.BigDecimal;

/**
 * 卡片指令的编解码与金额换算工具
 */
public class BaseUtil {

    /** 十六进制字符串转字节数组，null或空串返回null */
    public static byte[] hexStringToBytes(String hex) {
        return ConvertUtils.hexToBytes(hex);
    }

    /** 字节数组转小写十六进制字符串，null或空数组返回null */
    public static String bytesToHexString(byte[] data) {
        return ConvertUtils.toHex(data);
    }

    /** 整数转定长十六进制字符串，byteLen个字节（高位补0） */
    public static String intToHexString(int value, int byteLen) {
        // Masked to unsigned 32 bits, so -1 gives "ffffffff".
        String hex = Long.toHexString(value & 0xFFFFFFFFL);
        StringBuilder sb = new StringBuilder();
        for (int i = hex.length(); i < byteLen * 2; i++) {
            sb.append('0');
        }
        sb.append(hex);
        // Keeps only the last byteLen*2 digits: 0x1234 with byteLen 1 gives "34", and 5 with
        // byteLen 2 gives "0005".
        return sb.substring(sb.length() - byteLen * 2);
    }

    /** 十六进制字符串转十进制数 */
    public static long hexToTen(String hex) {
        return ConvertUtils.hexToLong(hex);
    }

    public static int strToInt(String value, int defaultValue) {
        return ConvertUtils.parseIntOrDefault(value, defaultValue);
    }

    /** 分转元，保留两位小数，例如 1050 为 "10.50" */
    public static String fenToYuanStr(long fen) {
        // The sign is kept and zero gives "0.00"; e.g. -5 gives "-0.05".
        return BigDecimal.valueOf(fen).movePointLeft(2).toPlainString();
    }
}
