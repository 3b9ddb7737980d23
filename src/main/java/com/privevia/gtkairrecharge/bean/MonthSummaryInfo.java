/*
 * Holds one month's bill summary as text: bill month, bill serial, user name, vlp, vlpc, and count
 * and fee pairs for several kinds of entry, plus the totals. Every field is a String with a bare
 * getter and setter, so nothing is parsed, checked or derived here. A blank or non-numeric count
 * reaches callers unchanged, and any arithmetic must convert the text first. YearBillInfo keeps a
 * list of these objects next to its own long totals for the year.
 */
package com.privevia.gtkairrecharge.bean;

import java.io.Serializable;

public class MonthSummaryInfo implements Serializable{

    /**
     * The version id is fixed rather than computed. Adding a method or reordering members
     * therefore leaves the stream identity unchanged, and objects serialized earlier still
     * deserialize.
     */
    private static final long serialVersionUID = 865194419694357034L;

    /**
     * Every field is a String, which is itself Serializable, so default Java serialization covers
     * the whole object with no custom hooks.
     */
    private String billMonth;
    private String billSn;
    private String expandCount;
    private String expandFee;
    private String passCount;
    private String passFee;
    private String rechargeFee;
    private String refundFee;
    private String reimburseFee;
    private String restitutionFee;
    /**
     * The totals are stored as given. Nothing here checks that totalCount equals expandCount plus
     * passCount, or that totalFee matches the other fee fields.
     */
    private String totalCount;
    private String totalFee;
    /**
     * The identifying strings are kept exactly as set, with no trimming or case change.
     */
    private String username;
    private String vlp;
    private String vlpc;

    public String getBillMonth() {
        return billMonth;
    }

    public String getBillSn() {
        return billSn;
    }

    public String getExpandCount() {
        return expandCount;
    }

    public String getExpandFee() {
        return expandFee;
    }

    public String getPassCount() {
        return passCount;
    }

    public String getPassFee() {
        return passFee;
    }

    public String getRechargeFee() {
        return rechargeFee;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public String getReimburseFee() {
        return reimburseFee;
    }

    public String getRestitutionFee() {
        return restitutionFee;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getUsername() {
        return username;
    }

    public String getVlp() {
        return vlp;
    }

    public String getVlpc() {
        return vlpc;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setBillSn(String billSn) {
        this.billSn = billSn;
    }

    public void setExpandCount(String expandCount) {
        this.expandCount = expandCount;
    }

    public void setExpandFee(String expandFee) {
        this.expandFee = expandFee;
    }

    public void setPassCount(String passCount) {
        this.passCount = passCount;
    }

    public void setPassFee(String passFee) {
        this.passFee = passFee;
    }

    public void setRechargeFee(String rechargeFee) {
        this.rechargeFee = rechargeFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public void setReimburseFee(String reimburseFee) {
        this.reimburseFee = reimburseFee;
    }

    public void setRestitutionFee(String restitutionFee) {
        this.restitutionFee = restitutionFee;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVlp(String vlp) {
        this.vlp = vlp;
    }

    public void setVlpc(String vlpc) {
        this.vlpc = vlpc;
    }
}
