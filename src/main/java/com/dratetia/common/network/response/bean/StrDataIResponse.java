package com.dratetia.common.network.response.bean;

/**
 * A reply whose data is one string (an activation code, a flash number, an OBU state).
 */
public class StrDataIResponse extends BaseIResponse {
    private String data;

    public String getData() {
        return data;
    }
}
