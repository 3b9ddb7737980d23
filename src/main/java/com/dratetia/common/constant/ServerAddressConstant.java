package com.dratetia.common.constant;

import com.privevia.gtkairrecharge.net.api.ServerConfig;

public class ServerAddressConstant {
    public static final String HOST_DEBUG  = "http://obu-debug.example:19527/OBU_HENAN/ws";
    public static final String HOST_RELEASE_SHANDONG = "http://203.0.113.10:8092/OBU/ws";
    public static final String LOG_SERVER_ADDRESS = "http://203.0.113.20/log/ws/logService/uploadLogFile";

    /**
     * The OBU service on the app's server (ServerConfig: the setting gtk.server, by default this
     * machine), at the path of HOST_RELEASE_SHANDONG. The fixed hosts above are never called.
     */
    public static String getHost() {
        return ServerConfig.rewrite(HOST_RELEASE_SHANDONG);
    }
}
