/*
 * Holds an order response: besides the code and message inherited from BaseModel, it carries an
 * order number, an amount kept as text, and a nested ServerBackWeiOrderMess object in the field
 * url.
 */
package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.bean.ServerBackWeiOrderMess;
import com.privevia.gtkairrecharge.http.model.BaseModel;

public class WeiOrderBean extends BaseModel {

    private String orderNo;
    private String amount;
    /**
     * Despite its name, this field holds a ServerBackWeiOrderMess object, not a string.
     */
    private ServerBackWeiOrderMess url;

    public String getOrderNo() {
        return orderNo;
    }

    public String getAmount() {
        return amount;
    }

    public ServerBackWeiOrderMess getUrl() {
        return url;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setUrl(ServerBackWeiOrderMess url) {
        this.url = url;
    }

    /**
     * Prints url through that object's own toString.
     */
    @Override
    public String toString() {
        return "WeiOrderBean{" +
                "orderNo='" + orderNo + '\'' +
                ", amount='" + amount + '\'' +
                ", url=" + url +
                '}';
    }
}
