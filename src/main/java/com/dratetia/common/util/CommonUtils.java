package com.dratetia.common.util;

public class CommonUtils extends NetworkUtil {

    public static String toHexString(byte[] bytes) {
        return Utils.bytesToHexString(bytes);
    }
}
