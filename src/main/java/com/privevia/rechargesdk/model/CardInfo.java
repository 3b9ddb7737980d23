/*
 * Plain holder for the cardholder data a lookup returns: user id, name, contact mobile and card
 * number. Each field is null until its setter is called, and toString prints all four in
 * declaration order.
 */
package com.privevia.rechargesdk.model;

/**
 * 发行服务返回的持卡人信息
 */
public class CardInfo {
    private String userid;
    private String username;
    private String linkmobile;
    /**
     * A String, so any leading zeros in the number are kept exactly as given.
     */
    private String cardNo;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLinkmobile() {
        return linkmobile;
    }

    public void setLinkmobile(String linkmobile) {
        this.linkmobile = linkmobile;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    public String toString() {
        return "CardInfo{" + "userid=" + userid + ", " + "username=" + username + ", " + "linkmobile=" + linkmobile + ", " + "cardNo=" + cardNo + "}";
    }
}
