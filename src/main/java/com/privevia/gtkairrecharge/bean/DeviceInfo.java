/*
 * Mutable holder for one device's record: four strings and a defaultDevice flag, each with a
 * getter and setter and no logic.
 */
package com.privevia.gtkairrecharge.bean;

public class DeviceInfo {

    private String createTime;
    /**
     * defaultDevice is false until set and its getter follows the boolean isX naming. Each
     * instance holds its own flag, so nothing here stops several devices in a list from being
     * marked as default.
     */
    private boolean defaultDevice;
    private String deviceFaceNum;
    private String devicePhysicalNum;
    private String deviceType;

    public String getCreateTime() {
        return createTime;
    }

    public boolean isDefaultDevice() {
        return defaultDevice;
    }

    public String getDeviceFaceNum() {
        return deviceFaceNum;
    }

    public String getDevicePhysicalNum() {
        return devicePhysicalNum;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDefaultDevice(boolean defaultDevice) {
        this.defaultDevice = defaultDevice;
    }

    public void setDeviceFaceNum(String deviceFaceNum) {
        this.deviceFaceNum = deviceFaceNum;
    }

    public void setDevicePhysicalNum(String devicePhysicalNum) {
        this.devicePhysicalNum = devicePhysicalNum;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
