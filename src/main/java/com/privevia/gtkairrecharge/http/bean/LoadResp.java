/*
 * The answer to one load step, carrying the bill number and the handshake values (session id,
 * server certificate, second random and server HMAC) through getters only.
 */
package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

/** Answer of a load handshake step or order confirmation. */
public class LoadResp extends BaseModel {
    private String billno;
    private String sessionId;
    private String serverCertificate;
    private String random2;
    private String serverHMAC;

    public String getBillno() {
        return billno;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getServerCertificate() {
        return serverCertificate;
    }

    public String getRandom2() {
        return random2;
    }

    public String getServerHMAC() {
        return serverHMAC;
    }
}
