/*
 * Base response from the OBU issue and activation service. Here code is a String, so success must
 * be tested with "00".equals(code) rather than a numeric compare.
 */
package com.privevia.rechargesdk.model;

/**
 * OBU发行/激活服务的应答：code "00" 为成功，msg 为说明
 */
public class ObuResp {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ObuResp{" + "code=" + code + ", " + "msg=" + msg + "}";
    }
}
