package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

/** Answer of the bind check of a card: the phone number the card is registered with. */
public class BindCardVerify extends BaseModel {
    private String tel;

    public String getTel() {
        return tel;
    }
}
