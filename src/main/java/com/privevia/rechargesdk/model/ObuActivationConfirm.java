/*
 * Request that reports the outcome of an OBU activation back to the service. As a subclass of
 * ObuReq it also carries the serial number, vlp, vlpc and instruction code, and it adds the device
 * account, vClass, OBU id, flag and message.
 */
package com.privevia.rechargesdk.model;

/**
 * OBU激活结果确认：机具账号、车型、OBU号、flag 1 成功 / 0 失败
 */
public class ObuActivationConfirm extends ObuReq {
    private String user;
    private String pass;
    private String vClass;
    private String obuid;
    private String flag;
    private String message;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getvClass() {
        return vClass;
    }

    public void setvClass(String vClass) {
        this.vClass = vClass;
    }

    public String getObuid() {
        return obuid;
    }

    public void setObuid(String obuid) {
        this.obuid = obuid;
    }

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
        // Prints this class's fields first, then the inherited ObuReq and ObuBaseReq fields
        // through the super.toString() chain.
        return "ObuActivationConfirm{" + "user=" + user + ", " + "pass=" + pass + ", " + "vClass=" + vClass + ", " + "obuid=" + obuid + ", " + "flag=" + flag + ", " + "message=" + message + ", " + super.toString() + "}";
    }
}
