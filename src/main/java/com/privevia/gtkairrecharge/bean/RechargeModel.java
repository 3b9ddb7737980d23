/*
 * Holds a recharge's order number, card number, recharge money, balance and an mVel string. It is
 * Serializable without an explicit serialVersionUID, so the runtime computes one from the class
 * shape, and any member change alters it and can stop older serialized objects from loading.
 */
package com.privevia.gtkairrecharge.bean;

import java.io.Serializable;

public class RechargeModel implements Serializable {
    private String orderNo;
    private String cardNo;
    /**
     * Money and balance are ints, and each reads 0 until set.
     */
    private int rechargeMoney;
    private int balance;
    /**
     * This field is exposed as getVel/setVel, so accessor-based bean tools see a property named
     * vel rather than mVel.
     */
    private String mVel;

    public int getBalance() {
        return balance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getRechargeMoney() {
        return rechargeMoney;
    }

    public String getVel() {
        return mVel;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRechargeMoney(int rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public void setVel(String mVel) {
        this.mVel = mVel;
    }

    /**
     * Prints four of the five fields; mVel does not appear in the output.
     */
    @Override
    public String toString() {
        return "RechargeModel{" +
                "orderNo='" + orderNo + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", rechargeMoney=" + rechargeMoney +
                ", balance=" + balance +
                '}';
    }
}
