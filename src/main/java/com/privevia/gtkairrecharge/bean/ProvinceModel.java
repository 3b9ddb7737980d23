/*
 * Serializable holder of a province name and its cities. The setter keeps the very list it
 * receives, so later changes made by the caller show through getCities.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * A province of the region list with its cities.
 */
public class ProvinceModel implements java.io.Serializable {
    private String name;
    private java.util.ArrayList<CityModel> cities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public java.util.ArrayList<CityModel> getCities() {
        return cities;
    }

    public void setCities(java.util.ArrayList<CityModel> cities) {
        this.cities = cities;
    }

}
