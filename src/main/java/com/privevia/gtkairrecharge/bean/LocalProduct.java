/*
 * Describes one local mall product: its number, name, unit price, old unit price, total price,
 * quantity, picture, description and an embedded LocalGoods line. All money fields are int cents,
 * and the bean has no logic, so every related value must be set by the caller.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * A local product of the mall (prices in cents); goodsPrice is the total for goodsNum pieces.
 */
public class LocalProduct implements java.io.Serializable {
    private String goodsNo;
    private String goodsName;
    private int goodsUnitPrice;
    /**
     * The old unit price sits beside the current one, and both are in cents. Nothing here compares
     * them or works out a discount.
     */
    private int goodsOldUnitPrice;
    /**
     * The total is stored, not computed. Setting goodsNum to 2 with a unit price of 300 leaves
     * goodsPrice unchanged until setGoodsPrice(600) is called.
     */
    private int goodsPrice;
    private int goodsNum;
    private String picture;
    private String description;
    /**
     * The embedded line is not linked to goodsNo or goodsNum here. Its own number and quantity can
     * differ from this product's unless the caller keeps them the same.
     */
    private LocalGoods localGoods;

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsUnitPrice() {
        return goodsUnitPrice;
    }

    public void setGoodsUnitPrice(int goodsUnitPrice) {
        this.goodsUnitPrice = goodsUnitPrice;
    }

    public int getGoodsOldUnitPrice() {
        return goodsOldUnitPrice;
    }

    public void setGoodsOldUnitPrice(int goodsOldUnitPrice) {
        this.goodsOldUnitPrice = goodsOldUnitPrice;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public LocalGoods getLocalGoods() {
        return localGoods;
    }

    public void setLocalGoods(LocalGoods localGoods) {
        this.localGoods = localGoods;
    }

}
