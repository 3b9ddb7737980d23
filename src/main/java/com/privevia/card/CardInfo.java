/*
 * Holds fields decoded from a card's raw file bytes and balance response: parseFromBytes slices
 * the bytes both as hex text and as GBK text, and setBalance fills the balance separately.
 */
package com.privevia.card;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class CardInfo extends BaseBean implements Serializable {
	private String issuerPro = "";
	public int issuer = 0;
	public int type = 0;
	public int versionNo = 0;
	public int networkNo = 0;
	private String cardID = "";
	public String cardNo = "";
	public byte[] cardNoBuf = new byte[8];
	public String startTime = "";
	public String endTime = "";
	public String vehPlane = "";
	public int userType = 0;
	public int vehPlaneColor = 0;
	public int vehPlaneType = 0;
	public int owerId = -1;
	public int systemOwerId = -1;
	public String owerName = "";
	public String owerSfz = "";
	public int owerSfzType = -1;

	private long balance = 0L;

	@Override
	public String toString() {
		return "CardInfo_GuoBiao [issuerPro="
				+ issuerPro
				+ ", issuer="
				+ issuer
				+ ", type="
				+ type
				+ ", versionNo="
				+ versionNo
				+ ", networkNo="
				+ networkNo
				+ ", cardID="
				+ cardID
				+ ", cardNo="
				+ cardNo
				+ ", cardNoBuf="
				+ Arrays.toString(cardNoBuf)
				+ ", startTime="
				+ startTime
				+ ", endTime="
				+ endTime
				+ ", vehPlane="
				+ vehPlane
				+ ", userType="
				+ userType
				+ ", vehPlaneColor="
				+ vehPlaneColor
				+ ", vehPlaneType="
				+ vehPlaneType
				+ ", owerId="
				+ owerId
				+ ", systemOwerId="
				+ systemOwerId
				+ ", owerName="
				+ owerName
				+ ", owerSfz="
				+ owerSfz
				+ ", owerSfzType="
				+ owerSfzType
				+ ", balance=" + balance + "]";
	}

	/**
	 * Drops the two trailing status bytes and reads the rest as one hex number, e.g. 00 00 01 f4
	 * 90 00 gives 000001f4, so 500; null or two bytes or fewer leave balance unchanged.
	 */
	public void setBalance(byte[] balance) {
		if (balance == null || balance.length <= 2) {
			return;
		}
		String newbal = ConvertUtils.toHex(Arrays.copyOf(balance,
				balance.length - 2));
		this.balance = ConvertUtils.hexToLong(newbal);
	}

	public void parseFromBytes(byte[] cardInfo) {
		// Each byte becomes two hex characters, so hex offsets are twice byte offsets; the slices
		// below need at least 43 bytes or a substring call throws.
		String valStr = ConvertUtils.toHex(cardInfo);

		String issuerStr = valStr.substring(0, 16);
		// Parsed as decimal, so hex letters or a value beyond int range give 0.
		issuer = ConvertUtils.parseIntOrDefault(issuerStr, 0);
		if (cardInfo.length > 4) {
			byte[] arr = new byte[4];
			System.arraycopy(cardInfo, 0, arr, 0, 4);
			try {
				issuerPro = new String(arr, "GBK");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// Byte 8 is read as hex; version and network number below are parsed as decimal digits.
		type = (int) ConvertUtils.hexToLong(valStr.substring(16, 18));
		versionNo = ConvertUtils.parseIntOrDefault(valStr.substring(18, 20), 0);
		networkNo = ConvertUtils.parseIntOrDefault(valStr.substring(20, 24), 0);
		// These issuers get networkNo prefixed to the card number, e.g. bytes 12 34 give 1234 plus
		// 16 hex digits; leading zeros of networkNo are lost.
		if (this.issuerPro.equals("贵州")) {
			this.cardNo = String.valueOf(this.networkNo)
					+ valStr.substring(24, 40);
		} else {
			if (this.issuerPro.equals("江西")) {
				this.networkNo = 3601;
				this.cardNo = String.valueOf(this.networkNo)
						+ valStr.substring(24, 40);
			} else {
				this.cardNo = valStr.substring(24, 40);
			}
		}
		// Bytes 20-23 and 24-27 kept as eight hex digits each.
		this.startTime = valStr.substring(40, 48);
		this.endTime = valStr.substring(48, 56);
		try {
			byte[] arr = new byte[12];
			System.arraycopy(cardInfo, 28, arr, 0, 12);
			vehPlane = new String(arr, "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Bytes 40, 41 and 42, each parsed as two decimal digits, 0 on hex letters.
		this.userType = ConvertUtils.parseIntOrDefault(valStr.substring(80, 82),
				0);
		this.vehPlaneColor = ConvertUtils.parseIntOrDefault(
				valStr.substring(82, 84), 0);
		this.vehPlaneType = ConvertUtils.parseIntOrDefault(
				valStr.substring(84, 86), 0);
	}

	public int getNetworkNo() {
		return networkNo;
	}

	public String getVehPlane() {
		return vehPlane;
	}

	public String getCardID() {
		return cardID;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getEndTime() {
		return endTime;
	}

	public long getBalance() {
		return balance;
	}

	public int getType() {
		return type;
	}

	public String getIssuerPro() {
		return issuerPro;
	}
}
