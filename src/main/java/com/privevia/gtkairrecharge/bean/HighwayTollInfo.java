/*
 * Serializable record of one highway trip: entry and exit station and time strings, a long fee and
 * a list of RoadDetailed entries, with getters and setters and a fixed serialVersionUID.
 */
package com.privevia.gtkairrecharge.bean;

import java.io.Serializable;
import java.util.List;

public class HighwayTollInfo implements Serializable {

    private String enstation;
    private String entime;
    private String exstation;
    private String extime;
    /**
     * fee is a long that defaults to 0; nothing here checks it against the fees in the road list.
     */
    private long fee;
    /**
     * The road list is null until set and is stored by reference. Java serialization writes the
     * list and each element, so the list and the RoadDetailed objects must themselves be
     * Serializable or writing fails with NotSerializableException.
     */
    private List<RoadDetailed> road;

    /**
     * A fixed UID lets saved instances still deserialize after compatible edits; changing it
     * breaks reading of older data.
     */
    private static final long serialVersionUID = -1117410395308855565L;

    public String getEnstation() {
        return enstation;
    }

    public void setEnstation(String enstation) {
        this.enstation = enstation;
    }

    public String getEntime() {
        return entime;
    }

    public void setEntime(String entime) {
        this.entime = entime;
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

    public List<RoadDetailed> getRoad() {
        return road;
    }

    public void setRoad(List<RoadDetailed> road) {
        this.road = road;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
