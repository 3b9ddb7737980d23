/*
 * Serializable value holder for one phone model, set and read only through plain getters and
 * setters with no checks.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * A phone model and whether it supports NFC (1) and Bluetooth OBU (1) card reading.
 */
public class PhoneModel implements java.io.Serializable {
    private String brand;
    private String model;
    private String osVersion;
    /**
     * The capability flags are ints, not booleans; a flag that is never set stays 0, which reads
     * as not supported.
     */
    private int nfc;
    private int obu;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public int getNfc() {
        return nfc;
    }

    public void setNfc(int nfc) {
        this.nfc = nfc;
    }

    public int getObu() {
        return obu;
    }

    public void setObu(int obu) {
        this.obu = obu;
    }

}
