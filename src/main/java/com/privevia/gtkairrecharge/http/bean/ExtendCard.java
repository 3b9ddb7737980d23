/*
 * Holds three strings from a BaseModel response: instruction text, a target time and a current
 * time, with no parsing or comparison of the times.
 */
package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

public class ExtendCard extends BaseModel {
    private String instructions;
    /**
     * toTime and currentTime are both raw text, so putting them in order needs parsing first.
     */
    private String toTime;
    private String currentTime;

    public String getCurrentTime() {
        return currentTime;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getToTime() {
        return toTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
