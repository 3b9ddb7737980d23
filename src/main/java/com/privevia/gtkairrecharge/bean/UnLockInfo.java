/*
 * Adds a businessId and an instructions text to whatever BaseModel carries.
 */
package com.privevia.gtkairrecharge.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

public class UnLockInfo extends BaseModel {

    /**
     * Both fields start null and are replaced only through their setters, with no checks.
     */
    private String businessId;
    private String instructions;

    public String getBusinessId() {
        return businessId;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }
}
