/*
 * Checked exception pairing an integer code with its message; it is unrelated to SdkException, so
 * catching one does not catch the other.
 */
package com.privevia.rechargesdk.error;

/**
 * OBU业务异常：带错误码
 */
public class SdkException2 extends Exception {
    private final int code;

    public SdkException2(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
