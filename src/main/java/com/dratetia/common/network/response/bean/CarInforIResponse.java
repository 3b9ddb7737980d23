package com.dratetia.common.network.response.bean;

import java.util.Map;

/**
 * The reply to the car information request: the vehicle's fields by name.
 */
public class CarInforIResponse extends BaseIResponse {
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
