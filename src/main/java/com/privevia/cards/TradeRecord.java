/*
 * One record of file 0018, as filled by CardInfo_GuoBiao.read0018. Sequence number, overdraft
 * limit and amount are numbers parsed from hex, while terminal number and date stay hex text.
 * Fields are public and also have getters. tradeDate is null when the card left the record's date
 * unwritten, and toString prints all six fields.
 */
package com.privevia.cards;

import java.io.Serializable;

/**
 * 卡片交易记录（0018文件的一条记录）
 */
public class TradeRecord implements Serializable {
    /** 交易序号 */
    public int tradeNo;
    /** 透支限额 */
    public long overAmount;
    /** 交易金额（分） */
    public long tradeAmount;
    /** 交易类型 */
    public int tradeType;
    /** 终端机编号 */
    public String terminalNo;
    /** 交易日期时间 yyyyMMddHHmmss */
    public String tradeDate;

    public int getTradeNo() {
        return tradeNo;
    }

    public long getOverAmount() {
        return overAmount;
    }

    public long getTradeAmount() {
        return tradeAmount;
    }

    public int getTradeType() {
        return tradeType;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    @Override
    public String toString() {
        return "TradeRecord [tradeNo=" + tradeNo + ", overAmount=" + overAmount + ", tradeAmount=" + tradeAmount
                + ", tradeType=" + tradeType + ", terminalNo=" + terminalNo + ", tradeDate=" + tradeDate + "]";
    }
}
