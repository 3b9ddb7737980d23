/*
 * Represents one recharge record: an amount and two state codes as ints, and the channels, order
 * number and time as strings. The class has only bare accessors, so no rule links the state codes
 * to each other or to the amount, and it is not Serializable.
 */
package com.privevia.gtkairrecharge.bean;

public class RechargeBean {

    /**
     * acctInState and state are separate bare int codes, with no named constants in this class. An
     * unset code reads 0, the same as a real 0.
     */
    private int acctInState;
    /**
     * The amount is an int, capped at 2147483647, so summing many amounts should be done in a
     * long.
     */
    private int inAmount;
    private String paymentChannel;
    private String rechargeChannel;
    private String rechargeOrderNo;
    /**
     * The time is free text, with no format enforced here.
     */
    private String rechargeTime;
    private int state;

    public int getAcctInState() {
        return acctInState;
    }

    public int getInAmount() {
        return inAmount;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public String getRechargeChannel() {
        return rechargeChannel;
    }

    public String getRechargeOrderNo() {
        return rechargeOrderNo;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public int getState() {
        return state;
    }

    public void setAcctInState(int acctInState) {
        this.acctInState = acctInState;
    }

    public void setInAmount(int inAmount) {
        this.inAmount = inAmount;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public void setRechargeChannel(String rechargeChannel) {
        this.rechargeChannel = rechargeChannel;
    }

    public void setRechargeOrderNo(String rechargeOrderNo) {
        this.rechargeOrderNo = rechargeOrderNo;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public void setState(int state) {
        this.state = state;
    }
}
