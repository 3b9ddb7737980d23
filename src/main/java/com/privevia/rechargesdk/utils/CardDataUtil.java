/*
 * Builds APDUs from a card's 0015 file data: a READ BINARY that re-reads the file at its known
 * length, and a VERIFY carrying a PIN taken from the card number.
 */
package com.privevia.rechargesdk.utils;

import com.privevia.cards.BaseUtil;

/**
 * 由已读到的卡片数据构造指令
 */
public class CardDataUtil {

    /** 按已读到的0015文件长度再次读取0015，用来确认卡片仍是同一张 */
    public static String buildFile0015Command(String file0015) {
        // The byte count is the hex length divided by two, so 86 hex characters give 43 (0x2B);
        // the same 0x2B is used when file0015 is null.
        int len = file0015 == null ? 0x2B : file0015.length() / 2;
        return "00B09500" + BaseUtil.intToHexString(len, 1);
    }

    public static String selectFileCommand(String file0015) {
        return buildFile0015Command(file0015);
    }

    public static byte[] toBytes(String file0015) {
        return BaseUtil.hexStringToBytes(buildFile0015Command(file0015));
    }

    public static byte[] buildCommand(String file0015) {
        return toBytes(file0015);
    }

    public static byte[] buildCommandFromFile0015(String file0015) {
        return toBytes(file0015);
    }

    /** 用户PIN: 卡号(0015 文件第 12-19 字节)的后六位 */
    public static String getUserPin(String file0015) {
        // Hex characters 34 to 39 are bytes 17 to 19, the last three bytes of the card number,
        // which gives six digits. Null or shorter input throws.
        return file0015.substring(34, 40);
    }

    /** VERIFY (00 20) with the PIN given as BCD bytes */
    public static String pinCommand(byte[] pin) {
        return "00200000" + BaseUtil.intToHexString(pin.length, 1) + BaseUtil.bytesToHexString(pin);
    }

    public static String pinCommandFromCardInfo(String file0015) {
        return pinCommand(BaseUtil.hexStringToBytes(getUserPin(file0015)));
    }
}
