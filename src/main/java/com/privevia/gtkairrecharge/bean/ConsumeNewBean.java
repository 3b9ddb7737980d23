/*
 * Groups a trip or billing summary (entry and exit text, times, card and plate data, and three int
 * amounts) with an ArrayList of ConsumeDetailBean records, and is Parcelable as one unit.
 * writeToParcel writes the scalars and then the list last through writeTypedList, which nests each
 * ConsumeDetailBean's own writeToParcel. The Parcel constructor reads in the same order and
 * rebuilds the list with ConsumeDetailBean.CREATOR, so both classes' write and read orders must
 * stay in step.
 */
package com.privevia.gtkairrecharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ConsumeNewBean implements Parcelable {
    private String enStr;//进口
    private String exTime;//到达时间
    /**
     * smallSum, unSettlementMoney and settlementMoney are ints that default to 0 and are parcelled
     * with writeInt and readInt; nothing here checks how they relate to each other or to the
     * detail fees.
     */
    private int smallSum;
    private int unSettlementMoney;//未结算金额
    private int settlementMoney;//已结算金额
    private String exStr;//出口
    private String enTime;//进ETC时间
    private String paycardid;
    private String beginTime;//开始时间
    private String endTime;//结束时间
    private String etcCardType;//ETC卡类型
    private String vlp;//车牌
    private String vlpc;
    private String vlpcStr;
    private String etcCardTypeStr;
    /**
     * The name deatils is used as it stands in the getter, setter and parcel code. It is null
     * until setDeatils; writeTypedList writes a null list as a -1 length and createTypedArrayList
     * returns null for it, so null survives a round trip.
     */
    private ArrayList<ConsumeDetailBean> deatils;//每笔账单详情

    public ConsumeNewBean() {
    }

    public String getBeginTime() {
        return beginTime;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this bean.
     */
    public ArrayList<ConsumeDetailBean> getDeatils() {
        return deatils;
    }

    public String getEnStr() {
        return enStr;
    }

    public String getEnTime() {
        return enTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEtcCardType() {
        return etcCardType;
    }

    public String getEtcCardTypeStr() {
        return etcCardTypeStr;
    }

    public String getExStr() {
        return exStr;
    }

    public String getExTime() {
        return exTime;
    }

    public String getPaycardid() {
        return paycardid;
    }

    public int getSettlementMoney() {
        return settlementMoney;
    }

    public int getSmallSum() {
        return smallSum;
    }

    public int getUnSettlementMoney() {
        return unSettlementMoney;
    }

    public String getVlp() {
        return vlp;
    }

    public String getVlpc() {
        return vlpc;
    }

    public String getVlpcStr() {
        return vlpcStr;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Keeps the caller's list by reference without copying it.
     */
    public void setDeatils(ArrayList<ConsumeDetailBean> deatils) {
        this.deatils = deatils;
    }

    public void setEnStr(String enStr) {
        this.enStr = enStr;
    }

    public void setEnTime(String enTime) {
        this.enTime = enTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEtcCardType(String etcCardType) {
        this.etcCardType = etcCardType;
    }

    public void setEtcCardTypeStr(String etcCardTypeStr) {
        this.etcCardTypeStr = etcCardTypeStr;
    }

    public void setExStr(String exStr) {
        this.exStr = exStr;
    }

    public void setExTime(String exTime) {
        this.exTime = exTime;
    }

    public void setPaycardid(String paycardid) {
        this.paycardid = paycardid;
    }

    public void setSettlementMoney(int settlementMoney) {
        this.settlementMoney = settlementMoney;
    }

    public void setSmallSum(int smallSum) {
        this.smallSum = smallSum;
    }

    public void setUnSettlementMoney(int unSettlementMoney) {
        this.unSettlementMoney = unSettlementMoney;
    }

    public void setVlp(String vlp) {
        this.vlp = vlp;
    }

    public void setVlpc(String vlpc) {
        this.vlpc = vlpc;
    }

    public void setVlpcStr(String vlpcStr) {
        this.vlpcStr = vlpcStr;
    }

    @Override
    public String toString() {
        return "ConsumeNewBean{" +
                "smallSum=" + smallSum +
                ", enStr='" + enStr + '\'' +
                ", exTime='" + exTime + '\'' +
                ", unSettlementMoney=" + unSettlementMoney +
                ", settlementMoney=" + settlementMoney +
                ", exStr='" + exStr + '\'' +
                ", enTime='" + enTime + '\'' +
                ", vlp='" + vlp + '\'' +
                ", vlpc='" + vlpc + '\'' +
                ", vlpcStr='" + vlpcStr + '\'' +
                ", etcCardTypeStr='" + etcCardTypeStr + '\'' +
                ", paycardid='" + paycardid + '\'' +
                ", etcCardType='" + etcCardType + '\'' +
                ", deatils=" + deatils +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(smallSum);
        parcel.writeString(enStr);
        parcel.writeString(exTime);
        parcel.writeInt(unSettlementMoney);
        parcel.writeInt(settlementMoney);
        parcel.writeString(exStr);
        parcel.writeString(enTime);
        parcel.writeString(vlp);
        parcel.writeString(vlpc);
        parcel.writeString(vlpcStr);
        parcel.writeString(etcCardTypeStr);
        parcel.writeString(paycardid);
        parcel.writeString(etcCardType);
        parcel.writeString(beginTime);
        parcel.writeString(endTime);
        // The list must come last because its length prefix and nested elements take a variable
        // number of bytes.
        parcel.writeTypedList(deatils);
    }

    /**
     * Mirrors writeToParcel item by item: int, string, string, int, int, then ten strings, then
     * the list. Reading a slot with the wrong type or in the wrong place puts wrong values in
     * every later field.
     */
    protected ConsumeNewBean(Parcel parcel) {
        smallSum = parcel.readInt();
        enStr = parcel.readString();
        exTime = parcel.readString();
        unSettlementMoney = parcel.readInt();
        settlementMoney = parcel.readInt();
        exStr = parcel.readString();
        enTime = parcel.readString();
        vlp = parcel.readString();
        vlpc = parcel.readString();
        vlpcStr = parcel.readString();
        etcCardTypeStr = parcel.readString();
        paycardid = parcel.readString();
        etcCardType = parcel.readString();
        beginTime = parcel.readString();
        endTime = parcel.readString();
        // Rebuilds each element through ConsumeDetailBean.CREATOR and always returns a new
        // ArrayList, or null when a null list was written.
        deatils = parcel.createTypedArrayList(ConsumeDetailBean.CREATOR);
    }

    /**
     * Android reads this through the public static final CREATOR field; newArray returns
     * null-filled arrays of the given size.
     */
    public static final Creator<ConsumeNewBean> CREATOR = new Creator<ConsumeNewBean>() {
        @Override
        public ConsumeNewBean createFromParcel(Parcel parcel) {
            return new ConsumeNewBean(parcel);
        }

        @Override
        public ConsumeNewBean[] newArray(int i) {
            return new ConsumeNewBean[i];
        }
    };

}
