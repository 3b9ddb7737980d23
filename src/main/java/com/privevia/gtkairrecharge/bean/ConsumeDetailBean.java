/*
 * Holds one bill's detail as seventeen String fields and implements Android Parcelable so it can
 * be flattened into a Parcel and rebuilt. writeToParcel writes the fields in a fixed order, and
 * the protected Parcel constructor reads them back in exactly that order. CREATOR is the factory
 * that Parcel readers use, including ConsumeNewBean when it rebuilds its detail list. Keeping the
 * write and read sequences identical is the one rule the parcelling relies on.
 */
package com.privevia.gtkairrecharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsumeDetailBean implements Parcelable {
    private String billSn;
    private String enTime;//进ETC时间
    private String enTollStationName;
    private String etcCardType;
    private String exTollStationName;
    /**
     * fee is stored as text, so callers must parse it before doing any arithmetic.
     */
    private String fee;
    private String passid;
    private String paycardid;
    private String settlementTime;//结算时间
    /**
     * settlementflag and settlementflagStr are set separately, and nothing here keeps the code and
     * its display text consistent; the same goes for wastetype and wastetypeStr.
     */
    private String settlementflag;//结算状态
    private String settlementflagStr;
    private String tollProvincename;
    private String transTime;
    private String vlp;//车牌
    private String vlpc;
    private String wastetype;
    private String wastetypeStr;

    /**
     * The public no-arg constructor gives an empty bean with every field null, while the Parcel
     * constructor is only reached through CREATOR or a subclass.
     */
    public ConsumeDetailBean() {
    }

    public String getBillSn() {
        return billSn;
    }

    public String getEnTime() {
        return enTime;
    }

    public String getEnTollStationName() {
        return enTollStationName;
    }

    public String getEtcCardType() {
        return etcCardType;
    }

    public String getExTollStationName() {
        return exTollStationName;
    }

    public String getFee() {
        return fee;
    }

    public String getPassid() {
        return passid;
    }

    public String getPaycardid() {
        return paycardid;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public String getSettlementflag() {
        return settlementflag;
    }

    public String getSettlementflagStr() {
        return settlementflagStr;
    }

    public String getTollProvincename() {
        return tollProvincename;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getVlp() {
        return vlp;
    }

    public String getVlpc() {
        return vlpc;
    }

    public String getWastetype() {
        return wastetype;
    }

    public String getWastetypeStr() {
        return wastetypeStr;
    }

    public void setBillSn(String billSn) {
        this.billSn = billSn;
    }

    public void setEnTime(String enTime) {
        this.enTime = enTime;
    }

    public void setEnTollStationName(String enTollStationName) {
        this.enTollStationName = enTollStationName;
    }

    public void setEtcCardType(String etcCardType) {
        this.etcCardType = etcCardType;
    }

    public void setExTollStationName(String exTollStationName) {
        this.exTollStationName = exTollStationName;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setPassid(String passid) {
        this.passid = passid;
    }

    public void setPaycardid(String paycardid) {
        this.paycardid = paycardid;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public void setSettlementflag(String settlementflag) {
        this.settlementflag = settlementflag;
    }

    public void setSettlementflagStr(String settlementflagStr) {
        this.settlementflagStr = settlementflagStr;
    }

    public void setTollProvincename(String tollProvincename) {
        this.tollProvincename = tollProvincename;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public void setVlp(String vlp) {
        this.vlp = vlp;
    }

    public void setVlpc(String vlpc) {
        this.vlpc = vlpc;
    }

    public void setWastetype(String wastetype) {
        this.wastetype = wastetype;
    }

    public void setWastetypeStr(String wastetypeStr) {
        this.wastetypeStr = wastetypeStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(billSn);
        parcel.writeString(enTime);
        parcel.writeString(enTollStationName);
        parcel.writeString(etcCardType);
        parcel.writeString(exTollStationName);
        parcel.writeString(fee);
        parcel.writeString(passid);
        parcel.writeString(paycardid);
        parcel.writeString(settlementTime);
        parcel.writeString(settlementflag);
        parcel.writeString(settlementflagStr);
        parcel.writeString(tollProvincename);
        parcel.writeString(transTime);
        parcel.writeString(vlp);
        parcel.writeString(vlpc);
        parcel.writeString(wastetype);
        parcel.writeString(wastetypeStr);
    }

    /**
     * Reads the strings in the same order writeToParcel wrote them, so each value lands in its own
     * field and a null written comes back as null.
     */
    protected ConsumeDetailBean(Parcel parcel) {
        billSn = parcel.readString();
        enTime = parcel.readString();
        enTollStationName = parcel.readString();
        etcCardType = parcel.readString();
        exTollStationName = parcel.readString();
        fee = parcel.readString();
        passid = parcel.readString();
        paycardid = parcel.readString();
        settlementTime = parcel.readString();
        settlementflag = parcel.readString();
        settlementflagStr = parcel.readString();
        tollProvincename = parcel.readString();
        transTime = parcel.readString();
        vlp = parcel.readString();
        vlpc = parcel.readString();
        wastetype = parcel.readString();
        wastetypeStr = parcel.readString();
    }

    /**
     * Android finds this factory through the public static final field named CREATOR.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * the requested size with null entries.
     */
    public static final Creator<ConsumeDetailBean> CREATOR = new Creator<ConsumeDetailBean>() {
        @Override
        public ConsumeDetailBean createFromParcel(Parcel parcel) {
            return new ConsumeDetailBean(parcel);
        }

        @Override
        public ConsumeDetailBean[] newArray(int i) {
            return new ConsumeDetailBean[i];
        }
    };
}
