package com.dratetia.common.convert;

import com.dratetia.common.util.Utils;

public class ByteConverter {

    /** The bytes as hex text, as the OBU commands are sent. */
    public static String bytesToString(byte[] bytes) {
        return Utils.bytesToHexString(bytes);
    }
}
