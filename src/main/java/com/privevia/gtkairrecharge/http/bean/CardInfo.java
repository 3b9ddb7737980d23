/*
 * Describes one card as a BaseModel subclass: its number and vehicle plate, two balance strings, a
 * validity window and expiry time, an owner id and the current card time. Card type, status and
 * plate color are ints and the rest are strings. toString prints every field.
 */
package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

public class CardInfo extends BaseModel {
    private String cardNo;
    private String vehiclePlate;
    /**
     * An int, unlike the string color fields in BindingCardInfo and CardList.CardBean; it stays 0
     * if never set.
     */
    private int vehiclePlateColor;
    /**
     * balance and cardbal are two separate fields, and neither getter falls back to the other, so
     * each must be read for what it holds.
     */
    private String balance;
    private String cardbal;
    private String issueStarttime;//卡有效期开始
    private String issueEndtime;//有效期结束
    /**
     * cardtype and cardstatus are primitive ints, so an unset value reads as 0 and cannot be told
     * apart from a real 0.
     */
    private int cardtype;
    private String userId;//用户ID
    private int cardstatus;//卡状态
    /**
     * Stored as raw text like the issue start and end times; nothing here parses or compares them.
     */
    private String expiretime;
    private String usetime;//当前卡时间

    public String getBalance() {
        return balance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardbal() {
        return cardbal;
    }

    public int getCardstatus() {
        return cardstatus;
    }

    public int getCardtype() {
        return cardtype;
    }

    public String getExpiretime() {
        return expiretime;
    }

    public String getIssueEndtime() {
        return issueEndtime;
    }

    public String getIssueStarttime() {
        return issueStarttime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsetime() {
        return usetime;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public int getVehiclePlateColor() {
        return vehiclePlateColor;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardbal(String cardbal) {
        this.cardbal = cardbal;
    }

    public void setCardstatus(int cardstatus) {
        this.cardstatus = cardstatus;
    }

    public void setCardtype(int cardtype) {
        this.cardtype = cardtype;
    }

    public void setExpiretime(String expiretime) {
        this.expiretime = expiretime;
    }

    public void setIssueEndtime(String issueEndtime) {
        this.issueEndtime = issueEndtime;
    }

    public void setIssueStarttime(String issueStarttime) {
        this.issueStarttime = issueStarttime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public void setVehiclePlateColor(int vehiclePlateColor) {
        this.vehiclePlateColor = vehiclePlateColor;
    }

    /**
     * Prints all twelve fields; string fields are quoted and int fields are not, and a null string
     * shows as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "CardInfo{" +
                "cardNo='" + cardNo + '\'' +
                ", vehiclePlate='" + vehiclePlate + '\'' +
                ", vehiclePlateColor=" + vehiclePlateColor +
                ", balance='" + balance + '\'' +
                ", cardbal='" + cardbal + '\'' +
                ", issueStarttime='" + issueStarttime + '\'' +
                ", issueEndtime='" + issueEndtime + '\'' +
                ", cardtype=" + cardtype +
                ", userId='" + userId + '\'' +
                ", cardstatus=" + cardstatus +
                ", expiretime='" + expiretime + '\'' +
                ", usetime='" + usetime + '\'' +
                '}';
    }
}
