/*
 * Records one toll transaction: its type, its time as text and its fee. The fee is a long, so
 * totals over many entries can be added without parsing. The class is Serializable with a fixed
 * version id.
 */
package com.privevia.gtkairrecharge.bean;

import java.io.Serializable;

public class OtherTollInfo implements Serializable {

    private static final long serialVersionUID = 7738153448435745910L;
    private String transType;
    private String transTime;
    /**
     * A stored 1500 stands for 15.00 in the main unit. An unset long reads 0, so a missing fee
     * cannot be told apart from a real zero fee.
     */
    private long fee;//收费金额(以分为单位)

    public long getFee() {
        return fee;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getTransType() {
        return transType;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    @Override
    public String toString() {
        // Prints the fee as a bare number with no unit conversion, so 1500 shows as fee=1500.
        return "OtherTollInfo{" +
                "transType='" + transType + '\'' +
                ", transTime='" + transTime + '\'' +
                ", fee=" + fee +
                '}';
    }
}
