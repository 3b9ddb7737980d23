package com.privevia.gtkairrecharge.bean;

/** A Bluetooth box offered in the shop. */
public class BtBoxInfo {
    private String id;
    private String name;
    private String picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }
}
