package com.dratetia.common.constant;

public class ServerAddressConstant {
    public static final String HOST_DEBUG  = "http://obu-debug.example:19527/OBU_HENAN/ws";
    public static final String HOST_RELEASE_SHANDONG = "http://203.0.113.10:8092/OBU/ws";
    public static final String LOG_SERVER_ADDRESS = "http://203.0.113.20/log/ws/logService/uploadLogFile";

    /**
     * The OBU service on the app's server: the path of HOST_RELEASE_SHANDONG on the address the
     * setting gtk.server names (by default this machine). The fixed hosts above are never called.
     */
    public static String getHost() {
        String address = System.getProperty("gtk.server", "http://127.0.0.1:18020");
        return address + HOST_RELEASE_SHANDONG.substring(HOST_RELEASE_SHANDONG.indexOf('/', 7));
    }
}
