/*
 * Groups a card number, a vhicle string and an info text for one queried record. The object can be
 * filled either through the three-argument constructor or through setters.
 */
package com.privevia.gtkairrecharge.bean;

public class QueryRecordCardInfo {
    private String cardNo;
    private String vhicle;
    private String info;
    /**
     * Declaring the three-argument constructor removes Java's implicit no-arg one, so this
     * constructor is written out explicitly. It leaves all three fields null.
     */
    public QueryRecordCardInfo(){}


    public String getCardNo() {
        return cardNo;
    }

    public String getInfo() {
        return info;
    }

    public String getVhicle() {
        return vhicle;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setVhicle(String vhicle) {
        this.vhicle = vhicle;
    }

    @Override
    public String toString() {
        return "QueryRecordCardInfo{" +
                "cardNo='" + cardNo + '\'' +
                ", vhicle='" + vhicle + '\'' +
                ", info='" + info + '\'' +
                '}';
    }

    /**
     * Stores the arguments in the order cardNo, vhicle, info without checks. Passing the first two
     * Strings the wrong way round still compiles and silently swaps them.
     */
    public QueryRecordCardInfo(String cardNo, String vhicle, String info) {
        this.cardNo = cardNo;
        this.vhicle = vhicle;
        this.info = info;

    }
}
