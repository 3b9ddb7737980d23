package com.privevia.rechargesdk.exception;

/**
 * A card operation that failed for a reason the user should read: its message is shown as it is.
 */
public class RechargeException extends Exception {

    public RechargeException(String message) {
        super(message);
    }
}
