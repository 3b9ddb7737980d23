/*
 * Holds a balance and a trade-info string on top of BaseModel, with one accessor that reads the
 * balance as an int.
 */
package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

public class BalanceBean extends BaseModel {
    private String balance;
    private String getTradeInfo;

    public String getBalance() {
        return balance;
    }

    /**
     * Throws NumberFormatException for null or non-integer text such as "12.50".
     */
    public int getBalanceInt(){
        return Integer.parseInt(balance);
    }

    public String getGetTradeInfo() {
        return getTradeInfo;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setGetTradeInfo(String getTradeInfo) {
        this.getTradeInfo = getTradeInfo;
    }
}
