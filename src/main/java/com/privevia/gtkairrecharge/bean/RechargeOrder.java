package com.privevia.gtkairrecharge.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A recharge order built on the phone after payment and handed to the write-card screen:
 * order number, pay channel type ("alipay", "abc", "balance_pay"), status (1 = paid), card
 * number printed on the card, total in cents and the time it was paid.
 */
public class RechargeOrder implements Serializable {
    private String orderNo;
    private String type;
    private byte status;
    private String faceCardNumber;
    private int totalFee;
    private Date payTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public String getFaceCardNumber() {
        return faceCardNumber;
    }

    public void setFaceCardNumber(String faceCardNumber) {
        this.faceCardNumber = faceCardNumber;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    /** Pay time as yyyyMMddHHmmss, or null when unpaid. */
    public String getPayTime() {
        return payTime == null ? null : new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(payTime);
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }
}
