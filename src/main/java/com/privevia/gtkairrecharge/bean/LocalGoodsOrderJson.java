/*
 * Mutable order payload that holds the card number, an integer card type, an obu string, a toll
 * amount and a list of LocalGoods records. Setters store their values unchanged.
 */
package com.privevia.gtkairrecharge.bean;

import java.util.List;

public class LocalGoodsOrderJson {
    private String cardNo;
    /**
     * Taken as given through setCardType; unlike LocalProductBillNoBean, nothing here derives it
     * from cardNo.
     */
    private int cardType;
    private String obu;
    private List<LocalGoods> records;
    private int toll;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getObu() {
        return obu;
    }

    public void setObu(String obu) {
        this.obu = obu;
    }

    public int getToll() {
        return toll;
    }

    public void setToll(int toll) {
        this.toll = toll;
    }

    public List<LocalGoods> getRecords() {
        return records;
    }

    public void setRecords(List<LocalGoods> records) {
        // The list reference is stored directly, so later changes by the caller show up here.
        this.records = records;
    }
}
