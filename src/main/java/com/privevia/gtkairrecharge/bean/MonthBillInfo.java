/*
 * Serializable monthly summary that groups three kinds of toll records. Each kind has a count, a
 * fee total and a list: expand entries hold ExpandTollInfo, other entries hold OtherTollInfo, and
 * pass entries hold HighwayTollInfo. The counts and totals are stored separately from the lists
 * and never recomputed here, so code that changes a list must also update the matching count and
 * fee.
 */
package com.privevia.gtkairrecharge.bean;

import java.io.Serializable;
import java.util.List;

public class MonthBillInfo implements Serializable {

    /**
     * Counts and fee totals are longs that default to 0, so an unset total reads the same as a
     * month with no charges.
     */
    private long expandConsumeCount;
    private long expandConsumeFee;
    private long otherConsumeFee;
    private long otherCount;
    private long passConsumeCount;
    private long passConsumeFee;
    /**
     * The lists are null until set and are kept by reference. Serializing this object writes every
     * nested record, so each element type must be Serializable.
     */
    private List<ExpandTollInfo> expandConsumeObj;
    private List<OtherTollInfo> other;
    private List<HighwayTollInfo> passConsumeObj;

    /**
     * The fixed UID ties saved forms to this class; altering it makes older serialized summaries
     * unreadable.
     */
    private static final long serialVersionUID = 2405954175999462816L;

    public long getExpandConsumeCount() {
        return expandConsumeCount;
    }

    public void setExpandConsumeCount(long expandConsumeCount) {
        this.expandConsumeCount = expandConsumeCount;
    }

    public long getExpandConsumeFee() {
        return expandConsumeFee;
    }

    public void setExpandConsumeFee(long expandConsumeFee) {
        this.expandConsumeFee = expandConsumeFee;
    }

    public long getOtherConsumeFee() {
        return otherConsumeFee;
    }

    public void setOtherConsumeFee(long otherConsumeFee) {
        this.otherConsumeFee = otherConsumeFee;
    }

    public long getOtherCount() {
        return otherCount;
    }

    public void setOtherCount(long otherCount) {
        this.otherCount = otherCount;
    }

    public long getPassConsumeCount() {
        return passConsumeCount;
    }

    public void setPassConsumeCount(long passConsumeCount) {
        this.passConsumeCount = passConsumeCount;
    }

    public long getPassConsumeFee() {
        return passConsumeFee;
    }

    public void setPassConsumeFee(long passConsumeFee) {
        this.passConsumeFee = passConsumeFee;
    }

    public List<ExpandTollInfo> getExpandConsumeObj() {
        return expandConsumeObj;
    }

    public void setExpandConsumeObj(List<ExpandTollInfo> expandConsumeObj) {
        this.expandConsumeObj = expandConsumeObj;
    }

    public List<OtherTollInfo> getOther() {
        return other;
    }

    public void setOther(List<OtherTollInfo> other) {
        this.other = other;
    }

    public List<HighwayTollInfo> getPassConsumeObj() {
        return passConsumeObj;
    }

    public void setPassConsumeObj(List<HighwayTollInfo> passConsumeObj) {
        this.passConsumeObj = passConsumeObj;
    }

    /**
     * Static accessor that returns the constant UID and touches no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
