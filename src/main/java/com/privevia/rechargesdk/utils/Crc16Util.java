/*
 * Bitwise CRC-16 over the first len bytes of data, most significant bit first, starting from init.
 */
package com.privevia.rechargesdk.utils;

/**
 * CRC16-CCITT（多项式0x1021）
 */
public class Crc16Util {
    public static char calculate(byte[] data, int len, char init) {
        int crc = init;
        for (int i = 0; i < len; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // Example: for data {0x01}, len 1 and init 0, the result is 0x1021.
        return (char) (crc & 0xFFFF);
    }
}
