package com.dratetia.common.network.response.bean;

/**
 * The common reply of the OBU server: a success flag and a message.
 */
public class BaseIResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
