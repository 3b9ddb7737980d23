package com.privevia.gtkairrecharge.bean;

/**
 * Status block of a server answer: a response code ("000" means success) and its message.
 */
public class ResponseData implements java.io.Serializable {
    private String responseCode;
    private String message;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
