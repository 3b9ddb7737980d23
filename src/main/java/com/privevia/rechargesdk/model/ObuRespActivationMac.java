/*
 * Response to the first activation step. It adds plain-text vehicle data, the command content to
 * write to the OBU and that command's MAC, on top of code and msg from ObuResp.
 */
package com.privevia.rechargesdk.model;

/**
 * 激活第一步应答：车辆信息明文（data）、写OBU的指令（content）及其MAC
 */
public class ObuRespActivationMac extends ObuResp {
    private String data;
    private String content;
    private String MAC;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    @Override
    public String toString() {
        // The inherited code and msg come last, through super.toString().
        return "ObuRespActivationMac{" + "data=" + data + ", " + "content=" + content + ", " + "MAC=" + MAC + ", " + super.toString() + "}";
    }
}
