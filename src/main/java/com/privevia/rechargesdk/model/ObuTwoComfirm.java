/*
 * Request confirming the outcome of a secondary issue: a flag and a message on top of the serial
 * number, vlp, vlpc and instruction code inherited from ObuReq.
 */
package com.privevia.rechargesdk.model;

/**
 * 二次发行结果确认：flag 1 成功 / 0 失败，及说明
 */
public class ObuTwoComfirm extends ObuReq {
    private String flag;
    private String message;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ObuTwoComfirm{" + "flag=" + flag + ", " + "message=" + message + ", " + super.toString() + "}";
    }
}
