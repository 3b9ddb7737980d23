/*
 * Describes one transfer from an old card and vehicle to a new card and vehicle. It holds an id,
 * several status codes, money amounts, card identifiers, times and two url fields. Every member is
 * a bare int or String accessor, so no method relates the values, for example by checking transfer
 * money against the old card balance. The class is not Serializable.
 */
package com.privevia.gtkairrecharge.bean;

public class TransferInfo {

    /**
     * approveStatus, status and syncFlag are independent int codes with no named constants in this
     * class. Each reads 0 when unset.
     */
    private int approveStatus;
    private String createTime;
    /**
     * The id is an int and reads 0 until set.
     */
    private int id;
    /**
     * newCardBeforeMoney, oldCardBalance and transferMoney are all ints stored exactly as given.
     * An old card balance of 5000 and a transfer money of 3000 can sit side by side, and nothing
     * here computes or checks a remainder.
     */
    private int newCardBeforeMoney;
    /**
     * Card and vehicle numbers are text, so they keep any leading zeros or letters exactly as set.
     */
    private String newCardNo;
    private String newVehicleNo;
    /**
     * Both vehicle colors are int codes. Mapping a code to a color happens outside this class.
     */
    private int newVehicleNoColor;
    private int oldCardBalance;
    private String oldCardNo;
    /**
     * These three identifiers are Strings, which preserves leading zeros: "0012" stays "0012",
     * whereas an int would turn it into 12.
     */
    private String oldCardOffNo;
    private String oldCardOnlineNo;
    private String oldCardrandomNum;
    private String oldVehicleNo;
    private int oldVehicleNoColor;
    /**
     * opUserId is an int and reads 0 when unset.
     */
    private int opUserId;
    private int status;
    private int syncFlag;
    /**
     * tradeTime, createTime and updateTime are free text. Comparing them as strings orders them
     * correctly only when every value uses the same fixed-width format.
     */
    private String tradeTime;
    private int transferMoney;
    private String updateTime;
    /**
     * The two url fields are stored without any format check.
     */
    private String userInfoUrl1;
    private String userInfoUrl2;

    /**
     * Each getter returns the stored value unchanged.
     */
    public int getApproveStatus() {
        return approveStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getNewCardBeforeMoney() {
        return newCardBeforeMoney;
    }

    public String getNewCardNo() {
        return newCardNo;
    }

    public String getNewVehicleNo() {
        return newVehicleNo;
    }

    public int getNewVehicleNoColor() {
        return newVehicleNoColor;
    }

    public int getOldCardBalance() {
        return oldCardBalance;
    }

    public String getOldCardNo() {
        return oldCardNo;
    }

    public String getOldCardOffNo() {
        return oldCardOffNo;
    }

    public String getOldCardOnlineNo() {
        return oldCardOnlineNo;
    }

    public String getOldCardrandomNum() {
        return oldCardrandomNum;
    }

    public String getOldVehicleNo() {
        return oldVehicleNo;
    }

    public int getOldVehicleNoColor() {
        return oldVehicleNoColor;
    }

    public int getOpUserId() {
        return opUserId;
    }

    public int getStatus() {
        return status;
    }

    public int getSyncFlag() {
        return syncFlag;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public int getTransferMoney() {
        return transferMoney;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserInfoUrl1() {
        return userInfoUrl1;
    }

    public String getUserInfoUrl2() {
        return userInfoUrl2;
    }

    /**
     * Setters apply no validation, so negative amounts or unknown codes are accepted as given.
     */
    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNewCardBeforeMoney(int newCardBeforeMoney) {
        this.newCardBeforeMoney = newCardBeforeMoney;
    }

    public void setNewCardNo(String newCardNo) {
        this.newCardNo = newCardNo;
    }

    public void setNewVehicleNo(String newVehicleNo) {
        this.newVehicleNo = newVehicleNo;
    }

    public void setNewVehicleNoColor(int newVehicleNoColor) {
        this.newVehicleNoColor = newVehicleNoColor;
    }

    public void setOldCardBalance(int oldCardBalance) {
        this.oldCardBalance = oldCardBalance;
    }

    public void setOldCardNo(String oldCardNo) {
        this.oldCardNo = oldCardNo;
    }

    public void setOldCardOffNo(String oldCardOffNo) {
        this.oldCardOffNo = oldCardOffNo;
    }

    public void setOldCardOnlineNo(String oldCardOnlineNo) {
        this.oldCardOnlineNo = oldCardOnlineNo;
    }

    public void setOldCardrandomNum(String oldCardrandomNum) {
        this.oldCardrandomNum = oldCardrandomNum;
    }

    public void setOldVehicleNo(String oldVehicleNo) {
        this.oldVehicleNo = oldVehicleNo;
    }

    public void setOldVehicleNoColor(int oldVehicleNoColor) {
        this.oldVehicleNoColor = oldVehicleNoColor;
    }

    public void setOpUserId(int opUserId) {
        this.opUserId = opUserId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSyncFlag(int syncFlag) {
        this.syncFlag = syncFlag;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setTransferMoney(int transferMoney) {
        this.transferMoney = transferMoney;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserInfoUrl1(String userInfoUrl1) {
        this.userInfoUrl1 = userInfoUrl1;
    }

    public void setUserInfoUrl2(String userInfoUrl2) {
        this.userInfoUrl2 = userInfoUrl2;
    }
}
