/*
 * Holds a user's certificate id, certificate type and name as strings on top of BaseModel, with a
 * toString for inspection.
 */
package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

public class CertUserInfo extends BaseModel {
    private String certificateId;
    private String userName;
    private String certificateType;

    public String getCertificateId() {
        return certificateId;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public String getUserName() {
        return userName;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Prints all three fields in quotes, so the certificate id and user name appear in full
     * wherever this string goes.
     */
    @Override
    public String toString() {
        return "CertUserInfo{" +
                "certificateId='" + certificateId + '\'' +
                ", userName='" + userName + '\'' +
                ", certificateType='" + certificateType + '\'' +
                '}';
    }
}
