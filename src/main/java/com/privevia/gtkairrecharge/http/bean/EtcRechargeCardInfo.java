/*
 * Card record that can pass between Android components as a Parcelable and can act as a value key,
 * because equals and hashCode compare all four fields. Values come in through the setters or from
 * a Parcel via CREATOR. CREATOR calls the protected constructor, which reads the fields in the
 * same order writeToParcel wrote them.
 */
package com.privevia.gtkairrecharge.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class EtcRechargeCardInfo implements Parcelable {
    /**
     * "cardNo":"","vlpc":"","vpc":"","bandCardInd":""
     */
    private String cardNo;
    /**
     * vlpc and bandCardInd are primitives, so a freshly constructed instance holds 0 in both.
     */
    private int vlpc;
    private String vpc;
    private int bandCardInd;

    /**
     * Leaves cardNo and vpc null; equals and hashCode accept null values for both.
     */
    public EtcRechargeCardInfo(){

    }

    @Override
    public boolean equals(@Nullable Object obj)
    {
        if(!(obj instanceof EtcRechargeCardInfo))
            return false;
        EtcRechargeCardInfo p = (EtcRechargeCardInfo)obj;
        // instanceof rejects null. A null cardNo or vpc equals only another null.
        return (p.getCardNo() == null ? this.cardNo == null : p.getCardNo().equals(this.cardNo))
                && p.getVlpc() == this.vlpc
                && (p.getVpc() == null ? this.vpc == null : p.getVpc().equals(this.vpc))
                && p.getBandCardInd() == this.bandCardInd;
    }


    public int getBandCardInd() {
        return bandCardInd;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getVlpc() {
        return vlpc;
    }

    public String getVpc() {
        return vpc;
    }

    @Override
    public int hashCode()
    {
        // A 17/37 mix over the same four fields that equals compares, so equal objects get equal
        // hashes. A default instance goes 17, 629, 23273, 861101, then 31860737. Larger values
        // overflow and wrap silently in int arithmetic.
        int result = 17;
        result = 37 * result + (cardNo == null ? 0 : cardNo.hashCode());
        result = 37 * result + vlpc;
        result = 37 * result + (vpc == null ? 0 : vpc.hashCode());
        result = 37 * result + bandCardInd;
        return result;
    }

    public void setBandCardInd(int bandCardInd) {
        this.bandCardInd = bandCardInd;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setVlpc(int vlpc) {
        this.vlpc = vlpc;
    }

    public void setVpc(String vpc) {
        this.vpc = vpc;
    }

    @Override
    public String toString() {
        return "EtcRechargeCardInfo{" +
                "cardNo='" + cardNo + '\'' +
                ", vlpc=" + vlpc +
                ", vpc='" + vpc + '\'' +
                ", bandCardInd=" + bandCardInd +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order cardNo, vlpc, vpc, bandCardInd must match the reads in the Parcel constructor;
        // swapping two writes shifts every later read.
        dest.writeString(this.cardNo);
        dest.writeInt(this.vlpc);
        dest.writeString(this.vpc);
        dest.writeInt(this.bandCardInd);
    }

    protected EtcRechargeCardInfo(Parcel in) {
        this.cardNo = in.readString();
        this.vlpc = in.readInt();
        this.vpc = in.readString();
        this.bandCardInd = in.readInt();
    }

    /**
     * Android looks up this public static field by name when unparceling, so it must keep the name
     * CREATOR.
     */
    public static final Parcelable.Creator<EtcRechargeCardInfo> CREATOR = new Parcelable.Creator<EtcRechargeCardInfo>() {
        @Override
        public EtcRechargeCardInfo createFromParcel(Parcel source) {
            return new EtcRechargeCardInfo(source);
        }

        @Override
        public EtcRechargeCardInfo[] newArray(int size) {
            return new EtcRechargeCardInfo[size];
        }
    };
}
