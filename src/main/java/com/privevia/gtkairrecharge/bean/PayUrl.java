/*
 * Reply that carries a ResponseData status together with a URL string.
 */
package com.privevia.gtkairrecharge.bean;

public class PayUrl {

    private ResponseData respData;
    private String url;

    public ResponseData getRespData() {
        return respData;
    }

    public void setRespData(ResponseData respData) {
        this.respData = respData;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
