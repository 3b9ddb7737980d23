/*
 * Pairs a RespData status with a certificate ID and type; all three fields are read-only.
 */
package com.privevia.gtkairrecharge.bean;

import com.privevia.gtkairrecharge.bean.request.RespData;

public class BindCardResult{
    /**
     * Nothing in this class assigns these private fields, so they stay null unless something fills
     * them by reflection.
     */
    private RespData respData;
    private String certificateId;
    private String certificateType;

    public RespData getRespData() {
        return respData;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public String getCertificateType() {
        return certificateType;
    }

}
