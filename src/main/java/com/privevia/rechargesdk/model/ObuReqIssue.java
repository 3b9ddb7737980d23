/*
 * Secondary-issue query request that adds a card number to the serial number, vlp, vlpc and
 * instruction code inherited from ObuReq.
 */
package com.privevia.rechargesdk.model;

/**
 * 二次发行查询请求：卡号、OBU序列号、车牌
 */
public class ObuReqIssue extends ObuReq {
    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    public String toString() {
        return "ObuReqIssue{" + "cardNo=" + cardNo + ", " + super.toString() + "}";
    }
}
