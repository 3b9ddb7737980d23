/*
 * Delivery address holder with getters only. toString joins it into a single line for display.
 */
package com.privevia.gtkairrecharge.http.bean;

/** The delivery address saved for the user. */
public class AddressBean {
    private String deliveryName;
    private String deliveryPhone;
    private String province;
    private String city;
    private String district;
    private String detailAddr;

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    @Override
    public String toString() {
        // Name and phone are separated by spaces, but the address parts are joined with no
        // separator. A null part prints as "null", for example province "A", city "B", district
        // null and detail "C" give "ABnullC".
        return deliveryName + " " + deliveryPhone + " " + province + city + district + detailAddr;
    }
}
