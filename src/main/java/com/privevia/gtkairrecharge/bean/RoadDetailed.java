/*
 * Records one road passage: the road name, the passage time as text and the fee in cents held as a
 * String. The class is Serializable with a fixed version id.
 */
package com.privevia.gtkairrecharge.bean;

import java.io.Serializable;

public class RoadDetailed implements Serializable {

    private static final long serialVersionUID = 883431868055488801L;
    private String roadName; //道路名称
    private String transTime;//通行时间 yyyy-MM-dd HH

    /**
     * This getter sits above the field it returns. Java resolves fields anywhere in the class
     * body, so the order has no effect.
     */
    public String getFee() {
        return fee;
    }

    /**
     * The fee is text, so "350" meaning 3.50 must be parsed, for example with Long.parseLong,
     * before it can be summed. This differs from OtherTollInfo, which keeps its fee as a long.
     */
    private String fee; //收费金额(以分为单位)

    public String getRoadName() {
        return roadName;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    @Override
    public String toString() {
        return "RoadDetailed{" +
                "fee='" + fee + '\'' +
                ", roadName='" + roadName + '\'' +
                ", transTime='" + transTime + '\'' +
                '}';
    }
}
