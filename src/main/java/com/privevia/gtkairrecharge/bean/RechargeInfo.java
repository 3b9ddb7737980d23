/*
 * Serializable record of one recharge order. It covers the order and trade numbers, the payment
 * amount and channel, state and timestamps, and the in and out amounts, details and states. Fields
 * are private with getters only and nothing here assigns them, so instances are filled by
 * reflection or deserialization. Times stay as strings, and the three constants give integer
 * channel codes.
 */
package com.privevia.gtkairrecharge.bean;

import java.io.Serializable;


public class RechargeInfo implements Serializable{
    /**
     * Channel codes 1 to 3; nothing in this class checks paymentChannel or outPaymentChannels
     * against them.
     */
    public final static int PAYMENT_CHANNEL_ALIPAY = 1;
    public final static int PAYMENT_CHANNEL_ACCOUNT = 2;
    public final static int PAYMENT_CHANNEL_ABC = 3;

    /**
     * Primitive int fields read as 0 when never filled, so 0 cannot be told apart from a missing
     * value.
     */
    private int id;
    private String cardNo;
    private String orderNumber;
    private String tradeNo;
    private String buyerEmail;
    private int paymentAmount;
    /**
     * Boxed Integer, unlike the int fields, so getState can return null when no state was
     * supplied; unboxing that null into an int throws NullPointerException.
     */
    private Integer state;
    private String stateTime;
    private int inAccount;
    private String inDetail;
    private int inAmount;
    private int undoMode;
    private String createTime;
    private String payTime;
    private int paymentChannel;
    private int outAmount;
    private String outDetail;
    private int outPaymentChannels;
    private String outTime;
    /**
     * Also boxed and possibly null, for the same reason as state.
     */
    private Integer outState;
    private int discount;

    public String getBuyerEmail() {
        return buyerEmail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getDiscount() {
        return discount;
    }

    public int getId() {
        return id;
    }

    public int getInAccount() {
        return inAccount;
    }

    public int getInAmount() {
        return inAmount;
    }

    public String getInDetail() {
        return inDetail;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOutAmount() {
        return outAmount;
    }

    public String getOutDetail() {
        return outDetail;
    }

    public int getOutPaymentChannels() {
        return outPaymentChannels;
    }

    public Integer getOutState() {
        return outState;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPaymentAmount() {
        return paymentAmount;
    }

    public int getPaymentChannel() {
        return paymentChannel;
    }

    public Integer getState() {
        return state;
    }

    public String getStateTime() {
        return stateTime;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public int getUndoMode() {
        return undoMode;
    }

}
