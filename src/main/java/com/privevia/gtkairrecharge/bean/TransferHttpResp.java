/*
 * Reply that pairs a ResponseData status with the TransferRecord it concerns.
 */
package com.privevia.gtkairrecharge.bean;

public class TransferHttpResp {
    private ResponseData respData;
    private TransferRecord order;

    public TransferRecord getOrder() {
        return order;
    }

    public void setOrder(TransferRecord order) {
        this.order = order;
    }

    public ResponseData getRespData() {
        return respData;
    }

    public void setRespData(ResponseData respData) {
        this.respData = respData;
    }
}
