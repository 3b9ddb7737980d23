/*
 * Request for the command that writes the OBU system information: contract serial number,
 * instruction code, random value, coefficient, vlp and vlpc. It stands alone rather than extending
 * ObuBaseReq, and ObuReqGetVehicleInfo extends it to reuse these six fields.
 */
package com.privevia.rechargesdk.model;

/**
 * 写OBU系统信息请求：随机数、系数、车牌
 */
public class ObuReqGetSystemInfo {
    private String serialNo;
    private String instructionCode;
    /**
     * Set per request; nothing here generates or validates the random value or the coefficient.
     */
    private String random;
    private String coefficient;
    private String vlp;
    private String vlpc;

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

    @Override
    public String toString() {
        // Lists every field in declaration order; the subclass appends this output after its own
        // fields.
        return "ObuReqGetSystemInfo{" + "serialNo=" + serialNo + ", instructionCode=" + instructionCode + ", random=" + random + ", coefficient=" + coefficient + ", vlp=" + vlp + ", vlpc=" + vlpc + "}";
    }
}
