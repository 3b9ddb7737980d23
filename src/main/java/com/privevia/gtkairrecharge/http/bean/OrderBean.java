/*
 * Carries an order number, an amount and a URL as Strings stored without checks, on top of
 * BaseModel, with a toString that lists all three.
 */
package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

public class OrderBean extends BaseModel {
    private String orderNo;
    /**
     * amount is text, not a number, so any arithmetic or currency formatting must parse it first.
     */
    private String amount;
    private String url;

    public String getAmount() {
        return amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUrl() {
        return url;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "OrderBean{" +
                "orderNo='" + orderNo + '\'' +
                ", amount='" + amount + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
