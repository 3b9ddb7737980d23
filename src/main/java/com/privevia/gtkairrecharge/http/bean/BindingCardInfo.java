/*
 * Carries one bound card's number, vehicle plate and color, account balance, certificate type and
 * id, and card type, all as plain strings, and can be Java-serialized as a whole.
 */
package com.privevia.gtkairrecharge.http.bean;

import java.io.Serializable;

/**
 * Implements Serializable directly rather than extending BaseModel.
 */
public class BindingCardInfo implements Serializable {
    /**
     * Pinned so the serialized form stays readable after edits that keep the fields compatible;
     * renaming or retyping a field still breaks reading older data.
     */
    private static final long serialVersionUID = -2335884414312566530L;
    private String cardNo;
    //车牌号码
    private String vehiclePlate;
    //车牌颜色
    private String vehicleColor;
    /**
     * Held as text with no numeric accessor, unlike BalanceBean.getBalanceInt, so any arithmetic
     * needs a parse first.
     */
    private String acctBalance;
    private String certificatetype;
    private String certificateid;
    private String cardType;

    public String getAcctBalance() {
        return acctBalance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCertificateid() {
        return certificateid;
    }

    public String getCertificatetype() {
        return certificatetype;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public void setAcctBalance(String acctBalance) {
        this.acctBalance = acctBalance;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCertificateid(String certificateid) {
        this.certificateid = certificateid;
    }

    public void setCertificatetype(String certificatetype) {
        this.certificatetype = certificatetype;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }
}
