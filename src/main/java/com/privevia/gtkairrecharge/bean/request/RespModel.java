/*
 * Wraps a single RespData, reachable directly or through its accessors.
 */
package com.privevia.gtkairrecharge.bean.request;

public class RespModel {


    public RespData respData;

    public RespData getRespData() {
        return respData;
    }

    public void setRespData(RespData respData) {
        this.respData = respData;
    }
}
