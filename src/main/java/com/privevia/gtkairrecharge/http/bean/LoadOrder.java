/*
 * Holds one top-up record as fourteen String fields, each with a plain getter and setter, and no
 * logic of its own. It implements Serializable, so an instance can be written out through Java
 * serialization. Values pass through unchanged: nothing here parses, checks or formats them. It
 * defines no toString, equals or hashCode, so logging shows Object's default identity text, and
 * two records with equal fields still compare unequal.
 */
package com.privevia.gtkairrecharge.http.bean;

import java.io.Serializable;

/**
 * 充值记录信息
 */

public class LoadOrder implements Serializable{

    /**
     * Every field is a String, including amounts, states and times, so any numeric or date
     * handling falls to the caller. Every field stays null until a setter or a deserializer fills
     * it.
     */
    private String cardNo;
    private String cardUserId;
    private String id;
    private String loadOrderNo;
    private String outAmount;
    private String outChannel;
    /**
     * outChannel and outChannelStr are stored independently, and setting one never updates the
     * other. Code that changes a channel code must also set the matching text itself.
     */
    private String outChannelStr;
    private String outMode;
    private String outState;
    private String outTime;
    private String paymentChannel;
    /**
     * The same holds for paymentChannel and paymentChannelStr: no code here keeps the pair in
     * step.
     */
    private String paymentChannelStr;
    private String tradeState;
    private String tradeTime;

    public String getCardNo() {
        return cardNo;
    }

    public String getCardUserId() {
        return cardUserId;
    }

    public String getId() {
        return id;
    }

    public String getLoadOrderNo() {
        return loadOrderNo;
    }

    public String getOutAmount() {
        return outAmount;
    }

    public String getOutChannel() {
        return outChannel;
    }

    public String getOutChannelStr() {
        return outChannelStr;
    }

    public String getOutMode() {
        return outMode;
    }

    public String getOutState() {
        return outState;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public String getPaymentChannelStr() {
        return paymentChannelStr;
    }

    public String getTradeState() {
        return tradeState;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    /**
     * Each setter assigns the reference as given, with no copy or validation, so passing null
     * clears the field.
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardUserId(String cardUserId) {
        this.cardUserId = cardUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoadOrderNo(String loadOrderNo) {
        this.loadOrderNo = loadOrderNo;
    }

    public void setOutAmount(String outAmount) {
        this.outAmount = outAmount;
    }

    public void setOutChannel(String outChannel) {
        this.outChannel = outChannel;
    }

    public void setOutChannelStr(String outChannelStr) {
        this.outChannelStr = outChannelStr;
    }

    public void setOutMode(String outMode) {
        this.outMode = outMode;
    }

    public void setOutState(String outState) {
        this.outState = outState;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public void setPaymentChannelStr(String paymentChannelStr) {
        this.paymentChannelStr = paymentChannelStr;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}
