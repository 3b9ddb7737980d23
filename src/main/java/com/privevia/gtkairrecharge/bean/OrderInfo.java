/*
 * Carries one product order as plain text: times, order number, issuer and brand, product id, name
 * and picture, amount and count, status, delivery contact, and courier details. There is no
 * constructor, so every field starts null and each getter returns whatever was last set, null
 * included. The class does not implement Serializable, so Java serialization of an instance fails,
 * unlike several sibling beans.
 */
package com.privevia.gtkairrecharge.bean;

public class OrderInfo {
    private String createTime;
    private String payTime;
    private String orderNo;
    private String issuer;
    private String brand;
    private String prodId;
    /**
     * The total is held as text, so an amount such as "12.50" with count "2" is never checked
     * against a unit price. No unit price is stored on this object at all.
     */
    private String amount; //总价
    private String count; //商品数量
    private String prodName;
    private String picture;
    /**
     * Status is free text, and no set of allowed values is enforced here.
     */
    private String status;

    /**
     * The three delivery fields are set independently, so an order can carry a name with no phone
     * or address.
     */
    private String deliveryName;
    private String deliveryPhone;
    private String deliveryAddr;

    /**
     * The courier number and the express company both stay null unless set, so code that displays
     * them must handle null.
     */
    private String courierNumber;
    private String expressCmpy;


    /**
     * Getters hand back the stored String references directly, with no defaulting or formatting.
     */
    public String getAmount() {
        return amount;
    }

    public String getBrand() {
        return brand;
    }

    public String getCount() {
        return count;
    }

    public String getCourierNumber() {
        return courierNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryAddr() {
        return deliveryAddr;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public String getExpressCmpy() {
        return expressCmpy;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPicture() {
        return picture;
    }

    public String getProdId() {
        return prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCourierNumber(String courierNumber) {
        this.courierNumber = courierNumber;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryAddr(String deliveryAddr) {
        this.deliveryAddr = deliveryAddr;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public void setExpressCmpy(String expressCmpy) {
        this.expressCmpy = expressCmpy;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
