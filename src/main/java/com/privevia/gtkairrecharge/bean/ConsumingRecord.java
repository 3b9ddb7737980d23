/*
 * Mutable record of one card transaction. It holds the card ID, entry and exit station IDs and
 * names, entry and exit times, the exit lane and several money and distance figures, all as raw
 * strings. Each field has a plain getter and setter with no parsing or checks, and toString prints
 * every field for logging. Callers that need numbers or times must parse these strings themselves
 * and handle null or malformed text.
 */
package com.privevia.gtkairrecharge.bean;

public class ConsumingRecord {

    /**
     * Every field is a String, including times, amounts and distance, so values keep whatever text
     * format they arrived in.
     */
    private String cardId;
    private String entryStationId;
    private String entryStationName;
    /**
     * Entry and exit times are stored as text with no fixed format here, so ordering them as
     * strings is only correct if the source format sorts lexically.
     */
    private String entryTime;
    private String exitLaneId;
    private String exitStationId;
    private String exitStationName;
    private String exitTime;
    private String flagStationInfo;
    private String remarks;
    private String splitInfo;
    /**
     * The three money fields are not numeric, so any sum, compare or balance check must first
     * convert them, and a null or empty value breaks that conversion.
     */
    private String storeBalanceMoney;
    private String storeMoney;
    private String tallyMoney;
    private String tollDistance;
    private String vlp;
    private String wastesn;
    /**
     * The setters store their argument as given: null is kept and no trimming or range check
     * happens.
     */
    public String getCardId() {
        return cardId;
    }
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
    public String getEntryStationId() {
        return entryStationId;
    }
    public void setEntryStationId(String entryStationId) {
        this.entryStationId = entryStationId;
    }
    public String getEntryStationName() {
        return entryStationName;
    }
    public void setEntryStationName(String entryStationName) {
        this.entryStationName = entryStationName;
    }
    public String getEntryTime() {
        return entryTime;
    }
    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }
    public String getExitLaneId() {
        return exitLaneId;
    }
    public void setExitLaneId(String exitLaneId) {
        this.exitLaneId = exitLaneId;
    }
    public String getExitStationId() {
        return exitStationId;
    }
    public void setExitStationId(String exitStationId) {
        this.exitStationId = exitStationId;
    }
    public String getExitStationName() {
        return exitStationName;
    }
    public void setExitStationName(String exitStationName) {
        this.exitStationName = exitStationName;
    }
    public String getExitTime() {
        return exitTime;
    }
    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }
    public String getFlagStationInfo() {
        return flagStationInfo;
    }
    public void setFlagStationInfo(String flagStationInfo) {
        this.flagStationInfo = flagStationInfo;
    }
    public String getRemarks() {
        return remarks;
    }
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
    public String getSplitInfo() {
        return splitInfo;
    }
    public void setSplitInfo(String splitInfo) {
        this.splitInfo = splitInfo;
    }
    public String getStoreBalanceMoney() {
        return storeBalanceMoney;
    }
    public void setStoreBalanceMoney(String storeBalanceMoney) {
        this.storeBalanceMoney = storeBalanceMoney;
    }
    public String getStoreMoney() {
        return storeMoney;
    }
    public void setStoreMoney(String storeMoney) {
        this.storeMoney = storeMoney;
    }
    public String getTallyMoney() {
        return tallyMoney;
    }
    public void setTallyMoney(String tallyMoney) {
        this.tallyMoney = tallyMoney;
    }
    public String getTollDistance() {
        return tollDistance;
    }
    public void setTollDistance(String tollDistance) {
        this.tollDistance = tollDistance;
    }
    public String getVlp() {
        return vlp;
    }
    public void setVlp(String vlp) {
        this.vlp = vlp;
    }
    public String getWastesn() {
        return wastesn;
    }
    public void setWastesn(String wastesn) {
        this.wastesn = wastesn;
    }

    /**
     * Lists all 17 fields in declared order, and null fields print as the word null, so this text
     * can be long and includes the card ID and plate.
     */
    @Override
    public String toString() {
        return "ConsumingRecord{" +
                "cardId='" + cardId + '\'' +
                ", entryStationId='" + entryStationId + '\'' +
                ", entryStationName='" + entryStationName + '\'' +
                ", entryTime='" + entryTime + '\'' +
                ", exitLaneId='" + exitLaneId + '\'' +
                ", exitStationId='" + exitStationId + '\'' +
                ", exitStationName='" + exitStationName + '\'' +
                ", exitTime='" + exitTime + '\'' +
                ", flagStationInfo='" + flagStationInfo + '\'' +
                ", remarks='" + remarks + '\'' +
                ", splitInfo='" + splitInfo + '\'' +
                ", storeBalanceMoney='" + storeBalanceMoney + '\'' +
                ", storeMoney='" + storeMoney + '\'' +
                ", tallyMoney='" + tallyMoney + '\'' +
                ", tollDistance='" + tollDistance + '\'' +
                ", vlp='" + vlp + '\'' +
                ", wastesn='" + wastesn + '\'' +
                '}';
    }
}
