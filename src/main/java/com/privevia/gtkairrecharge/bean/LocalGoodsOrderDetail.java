/*
 * Holds the full record of one local-goods order. It has the list number, card, toll, status and
 * goods list of LocalGoodsOrder, plus an order number, three time strings, a barcode and a shop
 * name. It has no logic of its own; its status code can be turned into text with
 * LocalGoodsOrder.getStatusString.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * Details of a local-goods order.
 */
public class LocalGoodsOrderDetail implements java.io.Serializable {
    /**
     * The detail is keyed by orderNo, while the summary class LocalGoodsOrder uses id.
     */
    private String orderNo;
    private String listNo;
    private String cardNo;
    /**
     * The total is in cents, as in LocalGoodsOrder, and an unset value reads as 0.
     */
    private int toll;
    private int status;
    /**
     * The creation, purchase and pickup times are plain strings, not Date objects as in
     * BannerModel. Nothing here parses or formats them.
     */
    private String createTime;
    private String purchaseTime;
    private String takeTime;
    private String barcode;
    private String shopName;
    /**
     * The list is returned exactly as set, so it is null when the detail carried no goods.
     */
    private java.util.List<LocalGoods> goodsList;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getListNo() {
        return listNo;
    }

    public void setListNo(String listNo) {
        this.listNo = listNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getToll() {
        return toll;
    }

    public void setToll(int toll) {
        this.toll = toll;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public java.util.List<LocalGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(java.util.List<LocalGoods> goodsList) {
        this.goodsList = goodsList;
    }

}
