/*
 * Adds the OBU contract serial number and the vlp and vlpc fields to the instruction code from
 * ObuBaseReq. ObuReqIssue, ObuActivationConfirm and ObuTwoComfirm all extend it.
 */
package com.privevia.rechargesdk.model;

/**
 * 带OBU合同序列号与车牌、车牌颜色的请求（上传照片等）
 */
public class ObuReq extends ObuBaseReq {
    private String serialNo;
    private String vlp;
    private String vlpc;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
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
        // Chains to super.toString(), so the instruction code appears last.
        return "ObuReq{" + "serialNo=" + serialNo + ", " + "vlp=" + vlp + ", " + "vlpc=" + vlpc + ", " + super.toString() + "}";
    }
}
