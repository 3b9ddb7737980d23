/*
 * Vehicle plate, plate colour and vehicle type as one value; ObuInfo uses this same type for both
 * its OBU-side and its card-side vehicle data.
 */
package com.privevia.rechargesdk.model;

/**
 * 车牌、车牌颜色与车型（来自卡片或激活应答）
 */
public class CardVehicleInfo {
    private String vehPlane;
    private String vehPlaneColor;
    /**
     * Unlike the plate and the colour, this is a primitive int, so an unset type reads as 0 rather
     * than null.
     */
    private int vehPlaneType;

    public String getVehPlane() {
        return vehPlane;
    }

    public void setVehPlane(String vehPlane) {
        this.vehPlane = vehPlane;
    }

    public String getVehPlaneColor() {
        return vehPlaneColor;
    }

    public void setVehPlaneColor(String vehPlaneColor) {
        this.vehPlaneColor = vehPlaneColor;
    }

    public int getVehPlaneType() {
        return vehPlaneType;
    }

    public void setVehPlaneType(int vehPlaneType) {
        this.vehPlaneType = vehPlaneType;
    }

    @Override
    public String toString() {
        return "CardVehicleInfo{" + "vehPlane=" + vehPlane + ", " + "vehPlaneColor=" + vehPlaneColor + ", " + "vehPlaneType=" + vehPlaneType + "}";
    }
}
