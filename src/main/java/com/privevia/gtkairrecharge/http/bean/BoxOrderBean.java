package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

/** Answer of a box order: its order number and the payment order string. */
public class BoxOrderBean extends BaseModel {
    private String orderNo;
    private String url;

    public String getOrderNo() {
        return orderNo;
    }

    public String getUrl() {
        return url;
    }
}
