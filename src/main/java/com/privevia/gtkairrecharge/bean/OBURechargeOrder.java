/*
 * Plain data holder for a recharge order, with public mutable fields and no accessors. It covers
 * the amount, item count, order and serial numbers, times, delivery details, identity, vehicle and
 * bank-card details, contact details, discount and region. Any code can write these fields
 * directly, so nothing here enforces consistency between them.
 */
package com.privevia.gtkairrecharge.bean;

import java.util.Date;


    public class OBURechargeOrder {
        public int money;
        public int items;
        public String userSerialNo;
        public String orderNo;
        /**
         * The times are java.util.Date objects, which are mutable, so sharing one instance between
         * orders shares its changes.
         */
        public Date payTime;
        public Date createTime;
        public String quality;
        public String expressNo;
        public String receiveAddress;
        public int status;
        public int credentialsType;
        public String credentialsNo;
        public String realname;
        public String vehicleOwnersName;
        public String vehiclePlateNumber;
        public int bankCardType;
        public String bankCardNo;
        public String phone;
        public String email;
        public String username;
        public String vehicleEngineNumber;
        public String vehicleFrameNumber;
        public int vlpColor;
        public String peopleNum;
        /**
         * Discount is a double while money is an int.
         */
        public double discount;
        public String province;
        public String city;

        public String district;

        public String remark;


    }
