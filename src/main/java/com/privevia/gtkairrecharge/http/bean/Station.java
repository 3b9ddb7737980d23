/*
 * Describes one station and maps JSON keys to clearer field names through Gson's @SerializedName.
 * stationAllName, stationNo, stationName, roadName and roadNo are filled from orgfullname, orgid,
 * orgname, blname and blroad. Renaming these Java fields keeps that mapping, because the
 * annotation supplies the key. The class is Serializable, and its toString returns the full
 * station name.
 */
package com.privevia.gtkairrecharge.http.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 站点描述信息
 */

public class Station implements Serializable {

    /**
     * orgId has no annotation, so under Gson's default naming it reads the key orgId. That key
     * differs only in case from orgid, which feeds stationNo, and the two fields are filled
     * independently.
     */
    private String orgId;
    @SerializedName("orgfullname")
    private String stationAllName;
    @SerializedName("orgid")
    private String stationNo;
    @SerializedName("orgname")
    private String stationName;
    @SerializedName("blname")
    private String roadName;
    @SerializedName("blroad")
    private String roadNo;

    public String getOrgId() {
        return orgId;
    }

    public String getRoadName() {
        return roadName;
    }

    public String getRoadNo() {
        return roadNo;
    }

    public String getStationAllName() {
        return stationAllName;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationNo() {
        return stationNo;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setRoadNo(String roadNo) {
        this.roadNo = roadNo;
    }

    public void setStationAllName(String stationAllName) {
        this.stationAllName = stationAllName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    @Override
    public String toString() {
        // Returns the full name alone, so anything that displays items through toString shows it.
        // The result is null when stationAllName was never set.
        return getStationAllName();
    }
}
