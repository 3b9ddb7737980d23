/*
 * Holds one year's bill: the year as text, a list of MonthSummaryInfo entries and the year totals
 * as longs. The totals are stored rather than computed from the months. They can therefore differ
 * from the sum of the months' totalFee values, which are Strings and would need parsing before
 * they could be added.
 */
package com.privevia.gtkairrecharge.bean;

import java.util.List;

public class YearBillInfo{

    private String year;
    /**
     * The list is null until setMonths is called.
     */
    private List<MonthSummaryInfo> months;
    private long allTotalCount;
    private long allTotalFee;

    public long getAllTotalCount() {
        return allTotalCount;
    }

    public long getAllTotalFee() {
        return allTotalFee;
    }

    /**
     * Returns the same list reference that setMonths stored, so a change made through either side
     * is visible to the other.
     */
    public List<MonthSummaryInfo> getMonths() {
        return months;
    }

    public String getYear() {
        return year;
    }

    public void setAllTotalCount(long allTotalCount) {
        this.allTotalCount = allTotalCount;
    }

    public void setAllTotalFee(long allTotalFee) {
        this.allTotalFee = allTotalFee;
    }

    public void setMonths(List<MonthSummaryInfo> months) {
        this.months = months;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
