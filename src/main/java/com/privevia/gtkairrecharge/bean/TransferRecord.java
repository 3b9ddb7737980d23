/*
 * Serializable value holder for one balance transfer: order, card, amount, time and status, read
 * and written through plain accessors.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * A balance transfer record.
 */
public class TransferRecord implements java.io.Serializable {
    private String orderNo;
    private String cardNo;
    private int money;
    private String createTime;
    /**
     * Unlike the int statuses in RechargeRecord, this status is a String, so it must be compared
     * with equals and not ==.
     */
    private String status;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
