/*
 * Wraps a fee query reply: a response code plus the list of FeeDetail entries.
 */
package com.privevia.gtkairrecharge.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeeQueryResult {
    private String responseCode;
    /**
     * Filled from the JSON key rateInfo, and it is null when that key is absent.
     */
    @SerializedName("rateInfo")
    private List<FeeDetail> feeDetails;

    public String getResponseCode() {
        return responseCode;
    }

    public List<FeeDetail> getFeeDetails() {
        return feeDetails;
    }

}
