/*
 * Read-only counterpart of LoadReq: it has no setters, so the shown code only reads its fields,
 * which stay null, or false for the limit flags, unless filled from outside.
 */
package com.privevia.gtkairrecharge.rsa.model;

/** Load handshake answer: result code, session, server certificate and HMAC, random, instructions, order number and recharge limits. */
public class LoadResp {
    private String code;
    private String sessionId;
    private String serverCertificate;
    private String serverHMAC;
    private String random2;
    private String instructions;
    private String billno;
    /**
     * Primitive booleans, so an absent value reads as false, never null.
     */
    private boolean rechargeUpperLimit;
    private boolean rechargeDownLimit;

    public String getCode() {
        return code;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getServerCertificate() {
        return serverCertificate;
    }

    public String getServerHMAC() {
        return serverHMAC;
    }

    public String getRandom2() {
        return random2;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getBillno() {
        return billno;
    }

    /**
     * Boolean getters use the get prefix rather than is.
     */
    public boolean getRechargeUpperLimit() {
        return rechargeUpperLimit;
    }

    public boolean getRechargeDownLimit() {
        return rechargeDownLimit;
    }
}
