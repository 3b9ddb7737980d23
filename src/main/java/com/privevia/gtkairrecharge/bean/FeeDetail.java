/*
 * Mutable JSON-mapped model of one fare entry between two stations. It holds a flag, mileage, the
 * from and to station numbers and names, normal and over fares, vehicle type and class, weight and
 * path info. Gson fills it, and one field uses a key name that differs from its Java name.
 */
package com.privevia.gtkairrecharge.bean;

import com.google.gson.annotations.SerializedName;

public class FeeDetail {
    private int flag;
    /**
     * Gson reads and writes the JSON key mileAge for this field, while the Java code uses mileage.
     * Renaming the field is safe, but changing the annotation breaks the mapping both ways.
     */
    @SerializedName("mileAge")
    private int mileage;
    private String fromStationNo;
    private String fromStationName;
    private String toStationNo;
    private String toStationName;
    /**
     * The fares and mileage are primitive ints, so a key absent from the JSON leaves them at 0; a
     * missing value and a real zero look the same.
     */
    private int normalFare;
    private int overFare;
    private String vehicleType;
    private String vehicleClass;
    /**
     * Unlike the other numeric-looking values, weight is kept as a String, so it is passed through
     * without any conversion.
     */
    private String weight;
    /**
     * Stored as one opaque string; nothing here splits or checks it.
     */
    private String pathInfo;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getFromStationNo() {
        return fromStationNo;
    }

    public void setFromStationNo(String fromStationNo) {
        this.fromStationNo = fromStationNo;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public void setFromStationName(String fromStationName) {
        this.fromStationName = fromStationName;
    }

    public String getToStationNo() {
        return toStationNo;
    }

    public void setToStationNo(String toStationNo) {
        this.toStationNo = toStationNo;
    }

    public String getToStationName() {
        return toStationName;
    }

    public void setToStationName(String toStationName) {
        this.toStationName = toStationName;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getNormalFare() {
        return normalFare;
    }

    public void setNormalFare(int normalFare) {
        this.normalFare = normalFare;
    }

    public int getOverFare() {
        return overFare;
    }

    public void setOverFare(int overFare) {
        this.overFare = overFare;
    }

    public String getPathInfo() {
        return pathInfo;
    }

    public void setPathInfo(String pathInfo) {
        this.pathInfo = pathInfo;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
