/*
 * Turns numeric network-type and phone-type codes into short text labels through two switch
 * statements. A code with no matching case leaves the local variable null, and that null is
 * returned. Callers that print, compare or switch on the result must therefore handle null.
 */
package com.dratetia.obuhelper.constant;

/**
 * 手机网络状态
 */
public class PhoneConfigConstant {

    /**
     * Codes 0 to 10 each map to a label; 11 or higher and any negative code return null.
     */
    public static String getNetworkType(int networkId){
        String networkType = null;
        switch (networkId) {
            case 0://未知
                networkType = "UNKNOWN";
                break;
            case 1://GPRS
                networkType = "GPRS";
                break;
            case 2://EDGE;
                networkType = "EDGE";
                break;
            case 3://UMTS
                networkType = "UMTS";
                break;
            case 4://CDMA
                networkType = "CDMA";
                break;
            case 5://EVDO_0
                networkType = "EVDO05";
                break;
            case 6://EVDO_A
                networkType = "EVDOA6";
                break;
            case 7://1xRTT
                networkType = "1XRTT";
                break;
            case 8://HSDPA
                networkType = "UMTS";
                break;
            case 9://HSDPA
                networkType = "HSDPA";
                break;
            case 10://HSUPA
                networkType = "HSUPA";
                break;
        }
        return networkType;
    }
    /**
     * Only codes 0 to 3 give a label, so any other value, such as -1 or 4, returns null.
     */
    public static String getPhonetype(int phonetype) {
        String strPhoneType = null;

        switch (phonetype) {
            case 0:
                strPhoneType = "NONE";
                break;
            case 1:
                strPhoneType = "GSM";
                break;
            case 2:
                strPhoneType = "CDMA";
                break;
            case 3:
                strPhoneType = "SIP";
                break;
        }

        return strPhoneType;
    }
}
