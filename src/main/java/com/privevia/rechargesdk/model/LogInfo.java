/*
 * Holds one shared set of fields describing the host app, the device, the SDK and a single card
 * insertion. The fields are filled through setters and setContext and printed by toString.
 * getInstance hands out a lazily created shared object, and the public copy constructor gives a
 * separate object with the same values that later setter calls on the shared one do not change.
 * cleanData resets the per-insertion fields to their starting values. judeEmpty replaces blank
 * descriptive fields with 未知 and forces platform, province and logType to fixed values.
 */
package com.privevia.rechargesdk.model;

import android.content.Context;
import android.content.pm.PackageManager;

import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.utils.DeviceInfo2;

/**
 * 插卡日志信息类
 */

public class LogInfo {
    // 单例对象
    private static volatile LogInfo sInstance;
    /**机构编号*/
    private String institutionNo = "";
    /**APP来源*/
    private String sourceType = "江西SDK";
    /**APP版本*/
    private String version = "";
    /**设备类型*/
    private int platform = 2;
    /**操作系统机型*/
    private String mobileModel = "";
    /**包名*/
    private String buildId = "";
    /**应用名*/
    private String displayName = "";
    /**省份*/
    private String province = "3601";
    /**SDK版本*/
    private String sdkVersion = "3602.10.1800.2";
    /**SDK名称*/
    private String sdkName = "rechargesdk";
    /**卡号*/
    private String cardNo = "";
    /**订单号*/
    private String orderNo = "";
    /**设备号*/
    private String deviceNo = "";
    /**操作行为*/
    private String operate = "";
    /**日志类型*/
    private int logType = 2;
    /**缘由*/
    private String cause = "";
    /**错误描述*/
    private String errorDes = "";

    /**
     * Private, so outside code gets objects only from getInstance or from the copy constructor.
     */
    private LogInfo(){

    }

    public static LogInfo getInstance(){
        // Double-checked creation. The volatile field makes an object created by one thread fully
        // visible to the others, and the second null check inside the lock stops two threads that
        // both saw null from creating two objects.
        if (sInstance == null){
            synchronized (LogInfo.class){
                if (sInstance == null){
                    sInstance = new LogInfo();
                }
            }
        }
        return sInstance;
    }

    /**
     * 方法清除单次插卡数据
     */
    public void cleanData(){
        // Restores the values these fields get at declaration. institutionNo, version,
        // mobileModel, buildId, displayName, sdkVersion, cardNo and deviceNo keep their values
        // across insertions.
        this.sourceType = "江西SDK";
        this.platform = 2;
        this.province = "3601";
        this.sdkName = "rechargesdk";
        this.orderNo = "";
        this.operate = "";
        this.logType = 2;
        this.cause = "";
        this.errorDes = "";
    }

    public String getBuildId() {
        return buildId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCause() {
        return cause;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getErrorDes() {
        return errorDes;
    }

    public String getInstitutionNo() {
        return institutionNo;
    }

    public int getLogType() {
        return logType;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public String getOperate() {
        return operate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPlatform() {
        return platform;
    }

    public String getProvince() {
        return province;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getVersion() {
        return version;
    }

    /**
     * 判Log信息的所有参数是否为空
     * 为空赋值为:未知
     */
    public void judeEmpty(){
        // Only null or zero-length values are replaced; a string made of spaces stays as it is.
        if (this.sourceType == null || this.sourceType.length() <= 0){
            this.sourceType = "未知";
        }

        if (this.version == null || this.version.length() <= 0){
            this.version = "未知";
        }

        // platform, province and logType are overwritten unconditionally, so values set through
        // their setters do not survive this call. institutionNo, sdkVersion, sdkName, cardNo,
        // orderNo, deviceNo, operate and errorDes are left as they are, even when empty.
        this.platform = 2;

        if (this.mobileModel == null || this.mobileModel.length() <= 0){
            this.mobileModel = "未知";
        }

        if (this.buildId == null || this.buildId.length() <= 0){
            this.buildId = "未知";
        }

        if (this.displayName == null || this.displayName.length() <= 0){
            this.displayName = "未知";
        }

        this.province = "3601";

        this.logType = 2;

        if (this.cause == null || this.cause.length() <= 0){
            this.cause = "未知";
        }

    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    /**
     * 设置相关设备信息和Apk信息
     * @param con 应用上下文
     */
    public void setContext(Context con){
        // 机型、系统版本及API级别
        this.mobileModel = DeviceInfo2.getModel() + " " + DeviceInfo2.getReleaseVersion() + ",API:" + DeviceInfo2.getSdkVersion();

        // 获取包名
        this.buildId = con.getPackageName();
        // 获得"displayName",是在AndroidManifest中设置的
        int labelRes = con.getApplicationInfo().labelRes;
        // labelRes is 0 when the manifest label is literal text; the label is then loaded from
        // the application info.
        this.displayName = labelRes != 0 ? con.getResources().getString(labelRes)
                : con.getApplicationInfo().loadLabel(con.getPackageManager()).toString();

        // If the package lookup fails, the error is logged and version keeps its previous value. A
        // null or empty version is then turned into 未知 by judeEmpty.
        try {
            this.version = con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
        }
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setErrorDes(String errorDes) {
        this.errorDes = errorDes;
    }

    public void setInstitutionNo(String institutionNo) {
        this.institutionNo = institutionNo;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Copies every instance field. The String fields share the same immutable objects, so later
     * setter calls on either object do not affect the other.
     */
    public LogInfo(LogInfo logInfo) {
        this.institutionNo = logInfo.institutionNo;
        this.sourceType= logInfo.sourceType;
        this.version = logInfo.version;
        this.platform = logInfo.platform;
        this.mobileModel = logInfo.mobileModel;
        this.buildId = logInfo.buildId;
        this.displayName = logInfo.displayName;
        this.province = logInfo.province;
        this.sdkVersion = logInfo.sdkVersion;
        this.sdkName = logInfo.sdkName;
        this.cardNo = logInfo.cardNo;
        this.orderNo = logInfo.orderNo;
        this.deviceNo = logInfo.deviceNo;
        this.operate = logInfo.operate;
        this.logType = logInfo.logType;
        this.cause = logInfo.cause;
        this.errorDes = logInfo.errorDes;
    }

    @Override
    public String toString() {
        // logType is printed in quotes like the String fields even though it is an int, so the
        // default output shows logType='2'.
        return "LogInfo{" +
                "institutionNo='" + institutionNo + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", version='" + version + '\'' +
                ", platform=" + platform +
                ", mobileModel='" + mobileModel + '\'' +
                ", buildId='" + buildId + '\'' +
                ", displayName='" + displayName + '\'' +
                ", province='" + province + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", sdkName='" + sdkName + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", deviceNo='" + deviceNo + '\'' +
                ", operate='" + operate + '\'' +
                ", logType='" + logType + '\'' +
                ", cause='" + cause + '\'' +
                ", errorDes='" + errorDes + '\'' +
                '}';
    }
}
