package com.privevia.gtkairrecharge.bean.request;

/**
 * Status block of a card-service answer: response code and message.
 */
public class RespData implements java.io.Serializable {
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
