package com.privevia.gtkairrecharge.bean.request;

/**
 * Answer of the account-balance query: success flag and the balance fields.
 */
public class ReqBalance implements java.io.Serializable {
    private Boolean success;
    private String[] object;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String[] getObject() {
        return object;
    }

    public void setObject(String[] object) {
        this.object = object;
    }

}
