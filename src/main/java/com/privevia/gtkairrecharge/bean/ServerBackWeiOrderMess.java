/*
 * Carries seven strings returned by the server for a payment order, and is Parcelable so it can
 * pass between Android components. writeToParcel writes the fields in a fixed order, and the
 * protected Parcel constructor reads them back in that same order. The platform rebuilds instances
 * through CREATOR, while the public no-arg constructor plus setters builds one directly.
 */
package com.privevia.gtkairrecharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerBackWeiOrderMess implements Parcelable{
    private String appid;
    private String partnerid;
    private String prepayid;
    private String extension;
    private String noncestr;
    private String timestamp;
    private String sign;

    /**
     * The read order must match writeToParcel exactly: appid, partnerid, prepayid, extension,
     * noncestr, timestamp, sign. Adding or moving a field in only one of the two methods shifts
     * every later value into the wrong field.
     */
    protected ServerBackWeiOrderMess(Parcel in) {
        appid = in.readString();
        partnerid = in.readString();
        prepayid = in.readString();
        extension = in.readString();
        noncestr = in.readString();
        timestamp = in.readString();
        sign = in.readString();
    }

    /**
     * Android looks this object up by its exact name, CREATOR, as a public static final field.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array filled
     * with nulls.
     */
    public static final Creator<ServerBackWeiOrderMess> CREATOR = new Creator<ServerBackWeiOrderMess>() {
        @Override
        public ServerBackWeiOrderMess createFromParcel(Parcel in) {
            return new ServerBackWeiOrderMess(in);
        }

        @Override
        public ServerBackWeiOrderMess[] newArray(int size) {
            return new ServerBackWeiOrderMess[size];
        }
    };

    /**
     * Leaves every field null. Parcel.writeString accepts null and readString returns null for it,
     * so unset fields survive a parcel round trip as null.
     */
    public ServerBackWeiOrderMess(){}

    public String getAppid() {
        return appid;
    }

    public String getExtension() {
        return extension;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "ServerBackWeiOrderMess{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", extension='" + extension + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout that the Parcel constructor reads.
        dest.writeString(appid);
        dest.writeString(partnerid);
        dest.writeString(prepayid);
        dest.writeString(extension);
        dest.writeString(noncestr);
        dest.writeString(timestamp);
        dest.writeString(sign);
    }
}
