/*
 * Bundles what one installation run reads: the parsed OBU system information and two vehicle
 * records of the same type, one taken from the OBU and one from the card. Because they share a
 * type, both vehicle records are set and read the same way.
 */
package com.privevia.rechargesdk.model;

/**
 * 一次安装流程中读到的OBU系统信息，以及OBU/卡片上的车辆信息
 */
public class ObuInfo {
    /**
     * All three fields stay null until their setters are called.
     */
    private ObuSystemInfo obuSystemInfo;
    private CardVehicleInfo obuVehicleInfo;
    private CardVehicleInfo cardVehicleInfo;

    public ObuSystemInfo getObuSystemInfo() {
        return obuSystemInfo;
    }

    public void setObuSystemInfo(ObuSystemInfo obuSystemInfo) {
        this.obuSystemInfo = obuSystemInfo;
    }

    public CardVehicleInfo getObuVehicleInfo() {
        return obuVehicleInfo;
    }

    public void setObuVehicleInfo(CardVehicleInfo obuVehicleInfo) {
        this.obuVehicleInfo = obuVehicleInfo;
    }

    public CardVehicleInfo getCardVehicleInfo() {
        return cardVehicleInfo;
    }

    public void setCardVehicleInfo(CardVehicleInfo cardVehicleInfo) {
        this.cardVehicleInfo = cardVehicleInfo;
    }

    @Override
    public String toString() {
        return "ObuInfo{" + "obuSystemInfo=" + obuSystemInfo + ", " + "obuVehicleInfo=" + obuVehicleInfo + ", " + "cardVehicleInfo=" + cardVehicleInfo + "}";
    }
}
