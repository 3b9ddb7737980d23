package com.privevia.rechargesdk.model;

/**
 * 写OBU车辆信息请求：随机数、系数、车牌、手机号、验证码
 */
public class ObuReqGetVehicleInfo {
    private String serialNo;
    private String instructionCode;
    private String random;
    private String coefficient;
    private String vlp;
    private String vlpc;
    private String phoneNumber;
    private String securityCode;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getInstructionCode() {
        return instructionCode;
    }

    public void setInstructionCode(String instructionCode) {
        this.instructionCode = instructionCode;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getCoefficient() {
        return coefficient;
    }

    public void setCoefficient(String coefficient) {
        this.coefficient = coefficient;
    }

    public String getVlp() {
        return vlp;
    }

    public void setVlp(String vlp) {
        this.vlp = vlp;
    }

    public String getVlpc() {
        return vlpc;
    }

    public void setVlpc(String vlpc) {
        this.vlpc = vlpc;
    }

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
        return "ObuReqGetVehicleInfo{" + "serialNo=" + serialNo + ", instructionCode=" + instructionCode + ", random=" + random + ", coefficient=" + coefficient + ", vlp=" + vlp + ", vlpc=" + vlpc + ", phoneNumber=" + phoneNumber + ", securityCode=" + securityCode + "}";
    }
}
