/*
 * Plain data holder for seven String fields. They are filled one by one through setters after the
 * no-argument constructor, or all at once through the seven-argument constructor, and are printed
 * by toString.
 */
package com.privevia.rechargesdk.model;

public class ObuIssueInstitutions {
    private String issueOrgID;
    private String cardManager;
    private String obuPrice;

    private String userID;
    private String holderName;
    private String vClass;
    private String obuid;

    /**
     * Leaves every field null until its setter is called, and toString then prints the text null
     * for each field that was never set.
     */
    public ObuIssueInstitutions() {
    }

    public String getCardManager() {
        return cardManager;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getIssueOrgID() {
        return issueOrgID;
    }

    public String getObuPrice() {
        return obuPrice;
    }

    public String getObuid() {
        return obuid;
    }

    public String getUserID() {
        return userID;
    }

    public String getvClass() {
        return vClass;
    }

    public void setCardManager(String cardManager) {
        this.cardManager = cardManager;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setIssueOrgID(String issueOrgID) {
        this.issueOrgID = issueOrgID;
    }

    public void setObuPrice(String obuPrice) {
        this.obuPrice = obuPrice;
    }

    public void setObuid(String obuid) {
        this.obuid = obuid;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setvClass(String vClass) {
        this.vClass = vClass;
    }

    @Override
    public String toString() {
        return "ObuIssueInstitutions{" +
                "issueOrgID='" + issueOrgID + '\'' +
                ", cardManager='" + cardManager + '\'' +
                ", obuPrice='" + obuPrice + '\'' +
                ", userID='" + userID + '\'' +
                ", holderName='" + holderName + '\'' +
                ", vClass='" + vClass + '\'' +
                ", obuid='" + obuid + '\'' +
                '}';
    }

    /**
     * Arguments come in the same order that toString prints the fields. All seven are Strings, so
     * swapping two of them still compiles and stores the values in the wrong fields.
     */
    public ObuIssueInstitutions(String issueOrgID, String cardManager, String obuPrice, String userID, String holderName, String vClass, String obuid) {
        this.issueOrgID = issueOrgID;
        this.cardManager = cardManager;
        this.obuPrice = obuPrice;
        this.userID = userID;
        this.holderName = holderName;
        this.vClass = vClass;
        this.obuid = obuid;
    }
}
