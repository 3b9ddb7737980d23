/*
 * Summarises one local-goods order for list display. The static getStatusString turns the numeric
 * status into the Chinese label shown to users.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * A local-goods order: id, list number, card paid from, total in cents, status and goods.
 */
public class LocalGoodsOrder implements java.io.Serializable {
    private String id;
    private String listNo;
    private String cardNo;
    /**
     * The total is in cents, so 1250 means 12.50. Divide by 100 only when displaying it.
     */
    private int toll;
    /**
     * This is the code read by getStatusString. An unset status is 0, which reads as pending
     * payment.
     */
    private int status;
    private java.util.List<LocalGoods> goodsList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public java.util.List<LocalGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(java.util.List<LocalGoods> goodsList) {
        this.goodsList = goodsList;
    }

    /** Text for an order status code. */
    public static String getStatusString(int status) {
        // Codes 0 to 4 map to pending payment, paid, awaiting pickup, completed and cancelled. For
        // example, a status of 2 returns 待取货.
        switch (status) {
            case 0:
                return "待支付";
            case 1:
                return "已支付";
            case 2:
                return "待取货";
            case 3:
                return "已完成";
            case 4:
                return "已取消";
            default:
                // Any other code, negatives included, returns 未知 (unknown) rather than throwing.
                return "未知";
        }
    }

}
