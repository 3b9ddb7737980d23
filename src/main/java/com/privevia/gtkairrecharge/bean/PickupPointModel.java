/*
 * Serializable value holder for one pickup point; its three strings are stored and returned as
 * given, so any of them is null until its setter runs.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * A pickup point for local goods: name, address and phone.
 */
public class PickupPointModel implements java.io.Serializable {
    private String pointName;
    private String pointAddress;
    /**
     * Kept as a String, so the number's spacing or prefix passes through unchanged.
     */
    private String pointTel;

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getPointAddress() {
        return pointAddress;
    }

    public void setPointAddress(String pointAddress) {
        this.pointAddress = pointAddress;
    }

    public String getPointTel() {
        return pointTel;
    }

    public void setPointTel(String pointTel) {
        this.pointTel = pointTel;
    }

}
