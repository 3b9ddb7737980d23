/*
 * Describes one goods line of a local-goods order. Order beans hold lists of it, and LocalProduct
 * embeds one.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * One line of a local-goods order: goods number, name, pictures (comma separated) and quantity.
 */
public class LocalGoods implements java.io.Serializable {
    private String goodsNo;
    private String goodsName;
    /**
     * All picture addresses sit in this one string. Nothing here splits it; callers do that
     * themselves.
     */
    private String pic;
    /**
     * The quantity defaults to 0 when never set, so an unset line reads as zero pieces.
     */
    private int goodsNum;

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

}
