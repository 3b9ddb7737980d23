/*
 * Root of the request classes: holds the instruction code that ObuReq shares, and through ObuReq
 * every request that extends it.
 */
package com.privevia.rechargesdk.model;

/**
 * OBU发行/激活服务请求的公共部分：指令代码
 */
public class ObuBaseReq {
    private String instructionCode;

    public String getInstructionCode() {
        return instructionCode;
    }

    public void setInstructionCode(String instructionCode) {
        this.instructionCode = instructionCode;
    }

    @Override
    public String toString() {
        return "ObuBaseReq{" + "instructionCode=" + instructionCode + "}";
    }
}
