/*
 * Adds a recharge amount and an order number, both text, to whatever BaseModel already carries for
 * a pay result.
 */
package com.privevia.gtkairrecharge.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

public class OrderPayResult extends BaseModel{

    /**
     * Neither value is parsed or validated, so an amount like "abc" is stored as is.
     */
    private String amount; //充值金额
    private String billno; //订单号

    public String getAmount() {
        return amount;
    }

    public String getBillno() {
        return billno;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    @Override
    public String toString() {
        // The output prints billno first and then amount, quoting each value. A null value prints
        // as the text null.
        return "OrderPayResult{" +
                ", billno='" + billno + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
