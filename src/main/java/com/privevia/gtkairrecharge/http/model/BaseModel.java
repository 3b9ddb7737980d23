/*
 * Base of the response models here: each model shown extends it to inherit a respCode and a msg
 * string.
 */
package com.privevia.gtkairrecharge.http.model;

public class BaseModel {
    private String respCode;

    private String msg;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }
}
