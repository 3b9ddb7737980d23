package com.dratetia.common.log;

/**
 * The helper's LogHelper under the package the network and Bluetooth code import; adds the two-argument LogW.
 */
public class LogHelper extends com.dratetia.obuhelper.core.LogHelper {

    public static void LogW(String tag, String string) {
        LogW(string, tag, null);
    }
}
