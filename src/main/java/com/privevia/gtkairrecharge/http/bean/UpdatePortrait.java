package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

/** Answer of a portrait upload: the address of the stored picture. */
public class UpdatePortrait extends BaseModel {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
