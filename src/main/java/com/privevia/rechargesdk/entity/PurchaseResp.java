/*
 * Mutable, serializable data holder for a purchase response. Each field is set and read through
 * its own getter and setter with no validation or conversion, so any field may stay null until its
 * setter is called. The string fields and the two Integer limits are independent, and nothing in
 * the class ties amount to the limits or checks one against the other.
 */
package com.privevia.rechargesdk.entity;

import java.io.Serializable;

public class PurchaseResp implements Serializable{
	/**
	 * Fixed at 1L; changing it makes Java serialization reject instances that were serialized with
	 * the old value.
	 */
	private static final long serialVersionUID = 1L;

	private String code;
	private String sessionId;
	private String serverCertificate;
	private String signServerCer;
	private String random2;
	private String serverHMAC;
	private String instructions;
	private String billno;
	/**
	 * Both limits are boxed Integer and default to null, so unboxing either one to int before its
	 * setter runs throws NullPointerException.
	 */
	private Integer rechargeUpperLimit;//充值上限额
	private Integer rechargeDownLimit;//充值下限额
	/**
	 * Kept as a String, unlike the Integer limits, so comparing it with them needs parsing first,
	 * e.g. "50" becomes 50.
	 */
	private String amount;                      //交易金额
	private String message;
	private String barcodeDesc;
	private String orderId;//充值订单号

	public String getAmount() {
		return amount;
	}

	public String getBarcodeDesc() {
		return barcodeDesc;
	}

	public String getBillno() {
		return billno;
	}

	public String getCode() {
		return code;
	}

	public String getInstructions() {
		return instructions;
	}

	public String getMessage() {
		return message;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getRandom2() {
		return random2;
	}

	public Integer getRechargeDownLimit() {
		return rechargeDownLimit;
	}

	public Integer getRechargeUpperLimit() {
		return rechargeUpperLimit;
	}

	public String getServerCertificate() {
		return serverCertificate;
	}

	public String getServerHMAC() {
		return serverHMAC;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getSignServerCer() {
		return signServerCer;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBarcodeDesc(String barcodeDesc) {
		this.barcodeDesc = barcodeDesc;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setRandom2(String random2) {
		this.random2 = random2;
	}

	public void setRechargeDownLimit(Integer rechargeDownLimit) {
		this.rechargeDownLimit = rechargeDownLimit;
	}

	public void setRechargeUpperLimit(Integer rechargeUpperLimit) {
		this.rechargeUpperLimit = rechargeUpperLimit;
	}

	public void setServerCertificate(String serverCertificate) {
		this.serverCertificate = serverCertificate;
	}

	public void setServerHMAC(String serverHMAC) {
		this.serverHMAC = serverHMAC;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSignServerCer(String signServerCer) {
		this.signServerCer = signServerCer;
	}

	@Override
	public String toString() {
		// Concatenates every field in declaration order; null fields print as null, and the two
		// limits appear without quotes because they are Integer.
		return "PurchaseResp{" +
				"code='" + code + '\'' +
				", sessionId='" + sessionId + '\'' +
				", serverCertificate='" + serverCertificate + '\'' +
				", signServerCer='" + signServerCer + '\'' +
				", random2='" + random2 + '\'' +
				", serverHMAC='" + serverHMAC + '\'' +
				", instructions='" + instructions + '\'' +
				", billno='" + billno + '\'' +
				", rechargeUpperLimit=" + rechargeUpperLimit +
				", rechargeDownLimit=" + rechargeDownLimit +
				", amount='" + amount + '\'' +
				", message='" + message + '\'' +
				", barcodeDesc='" + barcodeDesc + '\'' +
				", orderId='" + orderId + '\'' +
				'}';
	}

	/**
	 * Static accessor for the serialization id; it always returns 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
