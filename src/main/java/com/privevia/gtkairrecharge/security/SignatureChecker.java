/*
 * Verifies a payment result string of '&'-joined key=value pairs. verifySign rebuilds the signed
 * text from the pairs in order, drops sign and sign_type, and takes the sign value without its
 * first and last characters. It checks the two with RsaVerifier against a fixed embedded public
 * key. splitParams and parseParams split the same format, the latter into a map.
 */
package com.privevia.gtkairrecharge.security;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SignatureChecker {

	/**
     * 检测签名
     */
    public static boolean verifySign(String res) {

        String oriSign = "";
        String sign = null;

        boolean checkResult = false;
       
        String[] resArray = splitParams(res);
        if (resArray != null && resArray.length > 0) {
            for (String arrayStr : resArray) {
                int index = arrayStr.indexOf("="); // 只切割一次，保证原值里含有“=”也是正确的
                // A pair without '=' gives index -1, and substring throws
                // StringIndexOutOfBoundsException, which the caller must handle.
                String key = arrayStr.substring(0, index);
                String value = arrayStr.substring(index + 1);
                // The first pair is always kept as is, whatever its key; for example,
                // a=1&sign_type="RSA"&sign="xyz"&b=2 yields oriSign a=1&b=2 and sign xyz.
                if (oriSign.length() <= 0) {
                    oriSign = key + "=" + value;
                } else {
                    if (key.equals("sign_type")) {
                        continue;
                    } else if (key.equals("sign")) {
                        sign = value.substring(1, value.length() - 1);
                        continue;
                    } else {
                    	oriSign += "&" + key + "=" + value;
                    }
                }
            }
            
            
            
            String pubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";

            // If no sign pair appears, sign is still null when it is passed on.
            checkResult = RsaVerifier.verify(oriSign, sign, pubKey, "UTF-8");
                  
        }
        return checkResult;
    }

    public static String[] splitParams(String params) {
        String[] result = {};
        // Null or empty input yields an empty array, so verifySign returns false for it.
        if (!TextUtils.isEmpty(params)) {
            result = params.split("&");
        }
        return result;
    }

    public static Map<String, String> parseParams(String params) {
        Map<String, String> result = new HashMap<String, String>();
        if (!TextUtils.isEmpty(params)) {
            String[] main = splitParams(params);
            for (String str : main) {
                int index = str.indexOf("="); // 只切割一次，保证原值里含有“=”也是正确的
                String key = str.substring(0, index);
                String value = str.substring(index + 1);
                // Each value loses its first and last characters, so k="v" maps k to v; a repeated
                // key keeps its last value.
                result.put(key, value.substring(1, value.length() - 1));
            }
        }
        return result;
    }

}
