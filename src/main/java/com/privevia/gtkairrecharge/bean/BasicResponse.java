/*
 * Holds a single ResponseData, the status part of a reply, and makes it serializable.
 */
package com.privevia.gtkairrecharge.bean;

import java.io.Serializable;

public class BasicResponse implements Serializable{
    private ResponseData respData;

    public ResponseData getRespData() {
        return respData;
    }

    public void setRespData(ResponseData respData) {
        this.respData = respData;
    }
}
