/*
 * Serializable record of one exit-side charge: province, station and time strings, a long fee and
 * a fee-type label, with getters and setters and a fixed serialVersionUID.
 */
package com.privevia.gtkairrecharge.bean;

import java.io.Serializable;

public class ExpandTollInfo implements Serializable {

    private String exprovince;
    private String exstation;
    private String extime;
    /**
     * fee is a long that defaults to 0, so a missing fee reads as zero.
     */
    private long fee;

    private String feeTypeStr;

    /**
     * The fixed serialVersionUID keeps serialized instances readable after compatible field
     * changes; changing it makes Java deserialization of older data fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5863222535445060721L;

    public String getExprovince() {
        return exprovince;
    }

    public void setExprovince(String exprovince) {
        this.exprovince = exprovince;
    }

    public String getExstation() {
        return exstation;
    }

    public void setExstation(String exstation) {
        this.exstation = exstation;
    }

    public String getExtime() {
        return extime;
    }

    public void setExtime(String extime) {
        this.extime = extime;
    }

    public long getFee() {
        return fee;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public String getFeeTypeStr() {
        return feeTypeStr;
    }

    public void setFeeTypeStr(String feeTypeStr) {
        this.feeTypeStr = feeTypeStr;
    }

    /**
     * A static accessor that only returns the constant above.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
