/*
 * Holds one OBU purchase order: its number, numeric status, amount paid, the buyer's document type
 * and number, the vehicle plate, the creation time, the courier and tracking number, and the list
 * of OBUProduct items bought. Like the other beans it only stores what is set.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * An OBU purchase order: number, status, amount in cents, buyer document, plate, time, courier and the OBUs bought.
 */
public class ObuOrderDetail implements java.io.Serializable {
    private String orderNo;
    /**
     * The status is a bare int. LocalGoodsOrder.getStatusString is written for local-goods orders,
     * and nothing here maps these codes to text.
     */
    private int status;
    /**
     * The amount is in cents, so 3500 means 35.00. It is stored as given and is not summed from
     * the products' prices.
     */
    private int money;
    /**
     * The document type is an int code here, but CardUserInfo keeps its type as a String, so
     * convert between the two when passing data across.
     */
    private int credentialsType;
    private String credentialsNo;
    private String vehiclePlateNumber;
    /**
     * The creation time is a plain string; nothing here parses it.
     */
    private String createTime;
    private String express;
    /**
     * The courier and tracking number are both null until set, for example before the order ships.
     */
    private String expressNo;
    /**
     * The list is returned as set and may be null. Each element carries its own price, separate
     * from the money total.
     */
    private java.util.List<OBUProduct> obuProductList;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getCredentialsType() {
        return credentialsType;
    }

    public void setCredentialsType(int credentialsType) {
        this.credentialsType = credentialsType;
    }

    public String getCredentialsNo() {
        return credentialsNo;
    }

    public void setCredentialsNo(String credentialsNo) {
        this.credentialsNo = credentialsNo;
    }

    public String getVehiclePlateNumber() {
        return vehiclePlateNumber;
    }

    public void setVehiclePlateNumber(String vehiclePlateNumber) {
        this.vehiclePlateNumber = vehiclePlateNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public java.util.List<OBUProduct> getObuProductList() {
        return obuProductList;
    }

    public void setObuProductList(java.util.List<OBUProduct> obuProductList) {
        this.obuProductList = obuProductList;
    }

}
