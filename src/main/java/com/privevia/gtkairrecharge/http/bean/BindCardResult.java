package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

/** Answer of a card binding: the certificate of the card's holder. */
public class BindCardResult extends BaseModel {
    private String certificateId;
    private String certificateType;

    public String getCertificateId() {
        return certificateId;
    }

    public String getCertificateType() {
        return certificateType;
    }
}
