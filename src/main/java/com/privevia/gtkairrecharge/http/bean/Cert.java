package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

/** Answer of a certificate request: the issued certificate. */
public class Cert extends BaseModel {
    private String cert;

    public String getCert() {
        return cert;
    }
}
