package com.privevia.rechargesdk.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameter helpers.
 */
public class ParamUtil {

    private ParamUtil() {
    }

    /**
     * The parameters as one string, keys in ascending order: "a=1&b=2". Entries with a null value
     * are left out, so the same parameters always give the same string (it is what the request
     * signs).
     */
    public static String toParamString(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
