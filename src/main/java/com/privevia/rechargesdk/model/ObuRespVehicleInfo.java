/*
 * Response carrying the vehicle-information write command and its MAC, with the inherited code and
 * msg. It has the same fields as ObuRespSystemInfo but is kept as a distinct type.
 */
package com.privevia.rechargesdk.model;

/**
 * 写车辆信息指令及其MAC
 */
public class ObuRespVehicleInfo extends ObuResp {
    private String content;
    private String MAC;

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
        return "ObuRespVehicleInfo{" + "content=" + content + ", " + "MAC=" + MAC + ", " + super.toString() + "}";
    }
}
