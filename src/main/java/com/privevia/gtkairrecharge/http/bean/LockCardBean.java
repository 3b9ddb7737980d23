/*
 * Carries a business id and an APDU command string, both stored as given, on top of what BaseModel
 * supplies. It has no logic and no toString override of its own.
 */
package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

public class LockCardBean extends BaseModel {
    private String businessId;
    private String apdu; //apdu指令

    public String getApdu() {
        return apdu;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setApdu(String apdu) {
        this.apdu = apdu;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
