/*
 * Pairs a city name with the list of its district names.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * A city of the region list with its districts.
 */
public class CityModel implements java.io.Serializable {
    private String name;
    /**
     * The getter returns the same ArrayList that was set, so changes made through it show in this
     * object. It is null until set.
     */
    private java.util.ArrayList<String> districts;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public java.util.ArrayList<String> getDistricts() {
        return districts;
    }

    public void setDistricts(java.util.ArrayList<String> districts) {
        this.districts = districts;
    }

}
