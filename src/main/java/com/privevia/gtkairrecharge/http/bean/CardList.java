/*
 * Carries a card-list response: a BaseModel subclass whose object holds a status string and a list
 * of CardManagerInfo entries. Callers go through getObject and then getCardInfoList, and either
 * can return null until set. The class and its ObjectBean are Serializable, so the whole result
 * can be written as one serialized value.
 */
package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.bean.CardManagerInfo;
import com.privevia.gtkairrecharge.http.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class CardList extends BaseModel implements Serializable {

    /**
     * Java serialization of CardList reaches ObjectBean through this field, which is why
     * ObjectBean also implements Serializable.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean implements Serializable {
        private String status;
        /**
         * Elements are CardManagerInfo, not the nested CardBean; a non-empty list serializes only
         * if CardManagerInfo does too.
         */
        private List<CardManagerInfo> cardInfoList;

        public List<CardManagerInfo> getCardInfoList() {
            return cardInfoList;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Stores the given list reference without copying it, so later changes to that list show
         * through getCardInfoList.
         */
        public void setCardInfoList(List<CardManagerInfo> cardInfoList) {
            this.cardInfoList = cardInfoList;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Holds the same seven string fields as BindingCardInfo plus expireDate; unlike the
         * classes that enclose it, it does not implement Serializable.
         */
        public static class CardBean {
            private String certificatetype;
            private String cardType;
            private String vehiclePlate;
            private String vehicleColor;
            private String cardNo;
            private String acctBalance;
            private String certificateid;
            /**
             * Kept as text; no date parsing happens in this class.
             */
            private String expireDate;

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

            public String getExpireDate() {
                return expireDate;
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

            public void setExpireDate(String expireDate) {
                this.expireDate = expireDate;
            }

            public void setVehicleColor(String vehicleColor) {
                this.vehicleColor = vehicleColor;
            }

            public void setVehiclePlate(String vehiclePlate) {
                this.vehiclePlate = vehiclePlate;
            }
        }
    }
}
