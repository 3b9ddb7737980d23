/*
 * Serializable value holder for one recharge order in a card's history. Each field is a plain get
 * and set with no parsing or conversion.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * A recharge order of a card: bill number, amount in cents, card number, time, load (write) status and payment status.
 */
public class RechargeRecord implements java.io.Serializable {
    private String billNo;
    /**
     * Whole cents in an int, so showing yuan means dividing by 100, for example 5000 becomes
     * 50.00.
     */
    private int billPrice;
    private String productNo;
    /**
     * Kept as the text it arrived in. Nothing in this class parses or formats it.
     */
    private String createTime;
    /**
     * There are two independent int statuses, one for writing the money onto the card and one for
     * the payment. Their codes are not defined in this class.
     */
    private int loadStatus;
    private int tradeStatus;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public int getBillPrice() {
        return billPrice;
    }

    public void setBillPrice(int billPrice) {
        this.billPrice = billPrice;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

}
