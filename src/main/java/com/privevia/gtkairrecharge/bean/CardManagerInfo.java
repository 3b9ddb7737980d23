/*
 * Holds one card's account, holder and vehicle fields together with two UI flags, and supplies the
 * label a wheel picker shows for the card through getWheelText, which formats cardNo with
 * CardNoFormatter. Being Serializable, the whole object, flags included, can be passed around as
 * one value.
 */
package com.privevia.gtkairrecharge.bean;

import com.privevia.gtkairrecharge.util.CardNoFormatter;
import com.zyyoona7.wheel.IWheelEntity;

import java.io.Serializable;

public class CardManagerInfo implements IWheelEntity, Serializable {
    /**
     * The card and vehicle strings start as "" rather than null, so their getters return "" until
     * a setter stores something else, and toString prints '' instead of 'null' for them.
     */
    private String acctBalance = "";  //账户余额
    private String cardNo = "";  //卡号
    private String cardType = "";  //卡类型
    private String certificateid = "";  //证件号
    private String certificatetype = "";  //证件类型
    private String vehicleColor = "";  //颜色
    private String vehiclePlate = "";  //车牌号
    /**
     * cardStatus is a plain int that reads 0 until setCardStatus is called, so an unset status
     * cannot be told apart from a stored 0.
     */
    private int cardStatus;  //卡状态
    private String expiretime = "";  //过期时间
    /**
     * showSelectUi and selectCardInfo are view-state flags, not card data; both start false and
     * are only changed through their setters.
     */
    private boolean showSelectUi;

    private boolean selectCardInfo;
    /**
     * billSn has no getter or setter and is left out of toString, and unlike the other strings it
     * starts as null.
     */
    private String billSn;//账单号

    public boolean isShowSelectUi() {
        return showSelectUi;
    }

    public void setShowSelectUi(boolean showSelectUi) {
        this.showSelectUi = showSelectUi;
    }

    public boolean isSelectCardInfo() {
        return selectCardInfo;
    }

    public void setSelectCardInfo(boolean selectCardInfo) {
        this.selectCardInfo = selectCardInfo;
    }

    public String getAcctBalance() {
        return acctBalance;
    }

    public void setAcctBalance(String acctBalance) {
        this.acctBalance = acctBalance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCertificateid() {
        return certificateid;
    }

    public void setCertificateid(String certificateid) {
        this.certificateid = certificateid;
    }

    public String getCertificatetype() {
        return certificatetype;
    }

    public void setCertificatetype(String certificatetype) {
        this.certificatetype = certificatetype;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(String expiretime) {
        this.expiretime = expiretime;
    }

    @Override
    public String getWheelText() {
        return CardNoFormatter.format(cardNo);
    }

    @Override
    public String toString() {
        // Prints every field except billSn, including the two UI flags, so logged output also
        // shows the current selection state.
        return "CardManagerInfo{" +
                "acctBalance='" + acctBalance + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardType='" + cardType + '\'' +
                ", certificateid='" + certificateid + '\'' +
                ", certificatetype='" + certificatetype + '\'' +
                ", vehicleColor='" + vehicleColor + '\'' +
                ", vehiclePlate='" + vehiclePlate + '\'' +
                ", cardStatus=" + cardStatus +
                ", expiretime='" + expiretime + '\'' +
                ", showSelectUi=" + showSelectUi +
                ", selectCardInfo=" + selectCardInfo +
                '}';
    }
}
