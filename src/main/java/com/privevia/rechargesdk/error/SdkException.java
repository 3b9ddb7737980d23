/*
 * Checked exception that carries an integer error code next to its message.
 */
package com.privevia.rechargesdk.error;

/**
 * SDK异常：带错误码
 */
public class SdkException extends Exception {
    private final int code;

    public SdkException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
