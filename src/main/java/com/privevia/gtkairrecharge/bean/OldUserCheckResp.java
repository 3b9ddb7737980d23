/*
 * Reply to a user check, carrying a ResponseData status and a phone number.
 */
package com.privevia.gtkairrecharge.bean;

public class OldUserCheckResp {
    private ResponseData respData;
    /**
     * Null when the reply has no phone number; check respData before relying on it.
     */
    private String phoneNumber;

    public ResponseData getRespData() {
        return respData;
    }

    public void setRespData(ResponseData respData) {
        this.respData = respData;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
