/*
 * Activation request carrying the contract serial number, instruction code, a random value, a
 * coefficient and the content field. It does not extend ObuBaseReq, so it declares its own
 * serialNo and instructionCode and cannot be passed where an ObuReq is expected.
 */
package com.privevia.rechargesdk.model;

/**
 * OBU激活（重置防拆标识）请求：随机数、系数、密文、指令
 */
public class ObuReqActivation {
    private String serialNo;
    private String instructionCode;
    /**
     * Every value is held as a string exactly as set; nothing in this class checks format or
     * length.
     */
    private String random;
    private String coefficient;
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ObuReqActivation{" + "serialNo=" + serialNo + ", instructionCode=" + instructionCode + ", random=" + random + ", coefficient=" + coefficient + ", content=" + content + "}";
    }
}
