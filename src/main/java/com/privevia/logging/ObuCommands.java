/*
 * Builds the byte frames ObuManager sends to the reader: a length-prefixed wrapper for card
 * commands, and fixed hex frames, some closed with an XOR checksum byte. Hex strings are parsed to
 * bytes by Utils.hexStringTobytes, and the string constants choose which send path
 * ObuManager.sendCommands takes.
 */
package com.privevia.logging;

import com.dratetia.common.util.Utils;

public class ObuCommands {

    public static final String CMD_WRAPPED = "A3";
    public static final String CMD_STATUS = "A7";
    public static final String CMD_INIT = "A1";

    /**
     * Prefixes the payload with a byte 1 and its length, so a 5-byte payload becomes 01 05
     * followed by those five bytes; the length is cast to a byte, keeping only its low 8 bits.
     */
    public static byte[] wrapCommand(byte[] data) {
        byte[] result = new byte[data.length + 2];
        result[0] = 1;
        result[1] = (byte) data.length;
        System.arraycopy(data, 0, result, 2, data.length);
        return result;
    }

    /**
     * Copies cmd and appends one byte holding the XOR of all its bytes; the new slot starts at
     * zero so the loop accumulates into it, e.g. 01 02 03 gives 01^02 = 03, then 03^03 = 00.
     */
    private static byte[] appendChecksum(byte[] cmd) {
        byte[] result = new byte[cmd.length + 1];
        System.arraycopy(cmd, 0, result, 0, cmd.length);
        for (int i = 0; i < cmd.length; i++) {
            result[cmd.length] ^= result[i];
        }
        return result;
    }

    /**
     * The value is appended as lowercase hex, padded to an even digit count, e.g. 60 gives "3c".
     */
    public static byte[] buildCommandWithValue(int value) {
        String valueHex = Integer.toHexString(value);
        // Odd-length hex would not split into whole bytes, e.g. 256 gives "100", which becomes
        // "0100".
        if (valueHex.length() % 2 != 0) {
            valueHex = "0" + valueHex;
        }
        String hex = "538001D1" + valueHex;
        return appendChecksum(Utils.hexStringTobytes(hex));
    }

    public static byte[] buildQueryCommand() {
        return appendChecksum(Utils.hexStringTobytes("538001D20100"));
    }

    public static byte[] buildStatusCommand() {
        return Utils.hexStringTobytes("548001A100010075");
    }

    /**
     * Picks one of two fixed frames by the flag; checkCard passes its isContact argument here.
     */
    public static byte[] buildCardCommand(boolean reset) {
        return reset ? Utils.hexStringTobytes("53800180650136")
                : Utils.hexStringTobytes("53800180650235");
    }
}
