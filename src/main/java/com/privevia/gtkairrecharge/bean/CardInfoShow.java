/*
 * Serializable view model for one card. It holds the card number, plate, balance, type, access and
 * refresh tokens, and two independent selection flags. The five-argument constructor fills the
 * display fields; the rest are set through setters.
 */
package com.privevia.gtkairrecharge.bean;

import java.io.Serializable;

public class CardInfoShow implements Serializable {
    private String vehPlate;
    private String cardNo;
    private int money;
    /**
     * Selection state kept apart from selectedForRecharge; no code here links the two flags, so
     * setting one leaves the other unchanged.
     */
    private boolean select;
    private String cardType;
    private boolean selectedForRecharge;

    private String cardToken;

    /**
     * Not set by either constructor, so it stays null until setCardRefreshToken is called.
     */
    private String cardRefreshToken;

    public CardInfoShow(){

    }

    /**
     * Leaves cardType and cardRefreshToken null and selectedForRecharge false; callers needing
     * those must use the setters afterwards.
     */
    public CardInfoShow(String cardNo, String cardToken, String vehPlate, int money, boolean select) {
        this.cardNo = cardNo;
        this.cardToken = cardToken;
        this.vehPlate = vehPlate;
        this.money = money;
        this.select = select;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getCardRefreshToken() {
        return cardRefreshToken;
    }

    public void setCardRefreshToken(String cardRefreshToken) {
        this.cardRefreshToken = cardRefreshToken;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getVehPlate() {
        return vehPlate;
    }

    public void setVehPlate(String vehPlate) {
        this.vehPlate = vehPlate;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelectedForRecharge() {
        return selectedForRecharge;
    }

    public void setSelectedForRecharge(boolean selectedForRecharge) {
        this.selectedForRecharge = selectedForRecharge;
    }

    /**
     * Prints only cardNo, vehPlate and money, so the tokens, card type and both selection flags
     * never show up in this text.
     */
    @Override
    public String toString() {
        return "CardInfoShow{" +
                "cardNo='" + cardNo + '\'' +
                ", vehPlate='" + vehPlate + '\'' +
                ", money=" + money +
                '}';
    }
}
