package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

/** Answer of a load handshake or order confirmation: the order number it opened. */
public class LoadResp extends BaseModel {
    private String billno;

    public String getBillno() {
        return billno;
    }
}
