/*
 * Carries the card holder returned by a certificate-service query. The result is a success flag
 * plus the holder's name, document type and document number, each set on its own.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * The card holder the certificate service knows: name and identity document, and whether the query succeeded.
 */
public class CardUserInfo implements java.io.Serializable {
    /**
     * Nothing ties the flag to the strings. After a failed query the strings stay null unless set,
     * so check isSuccess before reading them.
     */
    private boolean success;
    private String userName;
    /**
     * The document type is kept as a String, while ObuOrderDetail stores its credentialsType as an
     * int.
     */
    private String certificateType;
    private String certificateId;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

}
