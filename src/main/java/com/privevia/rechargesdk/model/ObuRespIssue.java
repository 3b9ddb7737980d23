/*
 * Secondary-issue query response: the cardholder record and the vehicle record, plus the inherited
 * code and msg. Either record stays null if it is never set.
 */
package com.privevia.rechargesdk.model;

/**
 * 二次发行查询应答：持卡人信息与车辆信息
 */
public class ObuRespIssue extends ObuResp {
    private CardInfo cardInfo;
    private VechileInfo vechileInfo;

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public VechileInfo getVechileInfo() {
        return vechileInfo;
    }

    public void setVechileInfo(VechileInfo vechileInfo) {
        this.vechileInfo = vechileInfo;
    }

    @Override
    public String toString() {
        return "ObuRespIssue{" + "cardInfo=" + cardInfo + ", " + "vechileInfo=" + vechileInfo + ", " + super.toString() + "}";
    }
}
