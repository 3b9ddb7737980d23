package com.privevia.rechargesdk.utils;

/**
 * 参数检查
 */
public class ObjectUtil {

    private ObjectUtil() {
    }

    /** Returns the value; a null value is a caller error. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("参数不能为空");
        }
        return value;
    }
}
