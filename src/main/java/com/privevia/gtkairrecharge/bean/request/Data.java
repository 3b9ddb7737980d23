/*
 * A plain request bean that carries amount limits, card and bill numbers, a money value and an
 * instruction set. Every field is public, so callers can read and write it directly or through the
 * matching getter and setter.
 */
package com.privevia.gtkairrecharge.bean.request;

public class Data {

    /**
     * The limits are boxed Integers, so they stay null until set; unboxing an unset limit throws
     * NullPointerException.
     */
    public Integer amtUpperLimit;
    public Integer amtLowerLimit;
    public String cardno;
    public String billno;
    /**
     * The amount is held as text, not as a number.
     */
    public String money;
    public String instructionSet;

    public Integer getAmtUpperLimit() {
        return amtUpperLimit;
    }

    public void setAmtUpperLimit(Integer amtUpperLimit) {
        this.amtUpperLimit = amtUpperLimit;
    }

    public Integer getAmtLowerLimit() {
        return amtLowerLimit;
    }

    public void setAmtLowerLimit(Integer amtLowerLimit) {
        this.amtLowerLimit = amtLowerLimit;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getInstructionSet() {
        return instructionSet;
    }

    public void setInstructionSet(String instructionSet) {
        this.instructionSet = instructionSet;
    }
}
