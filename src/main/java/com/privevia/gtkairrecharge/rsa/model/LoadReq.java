/*
 * Mutable holder of the client's load handshake message: every field is a String, set through
 * setters and read back through getters named one to one after the fields. Nothing here checks or
 * encodes the values, so callers must put them in whatever text form the server expects.
 */
package com.privevia.gtkairrecharge.rsa.model;

/** Load handshake request: the client's random, session, certificate, wrapped master key, signature and HMAC. */
public class LoadReq {
    private String random1;
    private String sessionId;
    private String clientCertificate;
    /**
     * Spelled "masterkey", and its accessors follow that spelling.
     */
    private String masterkey;
    private String signRandom;
    /**
     * Spelled "clientHMAC", capitals kept in getClientHMAC and setClientHMAC.
     */
    private String clientHMAC;

    public String getRandom1() {
        return random1;
    }

    public void setRandom1(String random1) {
        this.random1 = random1;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getClientCertificate() {
        return clientCertificate;
    }

    public void setClientCertificate(String clientCertificate) {
        this.clientCertificate = clientCertificate;
    }

    public String getMasterkey() {
        return masterkey;
    }

    public void setMasterkey(String masterkey) {
        this.masterkey = masterkey;
    }

    public String getSignRandom() {
        return signRandom;
    }

    public void setSignRandom(String signRandom) {
        this.signRandom = signRandom;
    }

    public String getClientHMAC() {
        return clientHMAC;
    }

    public void setClientHMAC(String clientHMAC) {
        this.clientHMAC = clientHMAC;
    }
}
