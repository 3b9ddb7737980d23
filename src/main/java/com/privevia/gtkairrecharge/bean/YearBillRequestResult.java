/*
 * Wraps the per-year bills in a list called record. toString prints that list using each element's
 * own toString. YearBillInfo does not override toString, so each element appears as its class name
 * followed by a hash.
 */
package com.privevia.gtkairrecharge.bean;

import java.util.List;

public class YearBillRequestResult {

    private List<YearBillInfo> record;

    public List<YearBillInfo> getRecord() {
        return record;
    }

    public void setRecord(List<YearBillInfo> record) {
        this.record = record;
    }

    @Override
    public String toString() {
        return "YearBillRequestResult{" +
                "record=" + record +
                '}';
    }
}
