package com.privevia.gtkairrecharge.bean;

/**
 * A downloaded user certificate (hex) and whether the download succeeded.
 */
public class CertInfo implements java.io.Serializable {
    private boolean success;
    private String cert;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

}
