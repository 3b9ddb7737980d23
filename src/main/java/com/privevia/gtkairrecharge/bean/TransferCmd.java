/*
 * Adds an instructions text and a transfer money text to whatever BaseModel carries. Both are set
 * through bare setters.
 */
package com.privevia.gtkairrecharge.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

public class TransferCmd extends BaseModel {
    private String instructions;
    /**
     * The money value is kept as text and never parsed here.
     */
    private String transferMoney;

    public String getInstructions() {
        return instructions;
    }

    public String getTransferMoney() {
        return transferMoney;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setTransferMoney(String transferMoney) {
        this.transferMoney = transferMoney;
    }
}
