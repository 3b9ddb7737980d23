/*
 * Serializable holder of the account's user name and its contact name, phone and mail. Because it
 * is Serializable, it can travel whole in a Bundle through putSerializable to the detail step.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * The buyer data the server holds for an OBU applicant.
 */
public class UserInfoResp implements java.io.Serializable {
    private String userName;
    private String linkName;
    private String linkTel;
    private String linkMail;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public String getLinkMail() {
        return linkMail;
    }

    public void setLinkMail(String linkMail) {
        this.linkMail = linkMail;
    }

}
