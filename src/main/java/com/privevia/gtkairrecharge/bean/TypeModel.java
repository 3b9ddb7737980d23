package com.privevia.gtkairrecharge.bean;

/** A named entry with its type number, as listed in a picker. */
public class TypeModel {
    private String name;
    private int type;

    public TypeModel(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
