/*
 * Vehicle-information write request: everything in ObuReqGetSystemInfo plus a phone number and a
 * security code.
 */
package com.privevia.rechargesdk.model;

/**
 * 写OBU车辆信息请求：随机数、系数、车牌（同写系统信息请求），加手机号、验证码
 */
public class ObuReqGetVehicleInfo extends ObuReqGetSystemInfo {
    private String phoneNumber;
    private String securityCode;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    @Override
    public String toString() {
        // Own fields first, then the six inherited ones through super.toString().
        return "ObuReqGetVehicleInfo{" + "phoneNumber=" + phoneNumber + ", securityCode=" + securityCode + ", " + super.toString() + "}";
    }
}
