package com.privevia.gtkairrecharge.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

/** Answer of the plate check of an OBU: the cipher data it read. */
public class PlateInfo extends BaseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String data;

        public String getData() {
            return data;
        }
    }
}
