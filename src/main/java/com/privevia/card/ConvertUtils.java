/*
 * Hex and number helpers for the card code: byte arrays to and from lowercase hex, hex to long,
 * lenient int parsing and cent amounts to decimal strings.
 */
package com.privevia.card;

import java.math.BigInteger;
import java.util.Locale;

public class ConvertUtils {
	/**
	 * 公共方法
	 * 将字节数组转成十六进制的字符串
	 * @param b
	 * @return
	 */
	public static String toHex(byte[] b) {
		// Pads each byte to two lowercase digits, e.g. {0x0a, 0xff} gives 0aff; null or empty
		// input returns null.
		StringBuilder sb = new StringBuilder("");
		if (b != null && b.length > 0) {
			for (int i = 0; i < b.length; i++) {
				int value = b[i] & 0xff;
				String hvTemp = Integer.toHexString(value);
				if (hvTemp.length() < 2) {
					sb.append(0);
				}
				sb.append(hvTemp);
			}
			return sb.toString();
		}
		return null;
	}
	/**
	 * 将16进制字符串转为十进制long
	 * @param hexString
	 * @return
	 */
	public static long hexToLong(String hexString) {
		// Unsigned parse; longValue keeps only the low 64 bits.
		return new BigInteger(hexString, 16).longValue();
	}
	/**
	 * 公共方法
	 * 将16进制的字符串转成字节数组
	 * @param hexStr
	 * @return
	 */
	public static byte[] hexToBytes(String hexStr) {
		byte[] ret;
		String hex;
		if (hexStr != null && !hexStr.equals("")) {
					hex = hexStr;
					// Odd lengths get a leading zero, so abc becomes 0abc and then bytes 0a bc.
					if (hexStr.length() % 2 == 1) {
						hex = "0" + hexStr;
					}
					hex = hex.toLowerCase();
					int byteLen = (hex.length() + 1) / 2;
					ret = new byte[byteLen];
					char[] tmpArr = hex.toCharArray();
					for (int i = 0; i < byteLen; i++) {
						int high = hexCharToByte(tmpArr[i * 2]) << 4;
						int low = hexCharToByte(tmpArr[i * 2 + 1]);
						ret[i] = (byte) (high |low);
					}
				} else {
					ret = null;
		}
		return ret;
	}
	/**
	 * 公共方法
	 * 将字符转成byte
	 * @param c
	 * @return
	 */
	private static byte hexCharToByte(char c) {
		// Position in the table is the nibble value; characters outside it give -1.
		return (byte) "0123456789abcdef".indexOf(c);
	}
	
	public static int parseIntOrDefault(String valueToParse, int defaultValue) {
		// Blank or unparseable text returns the default; null input throws on trim.
		String valueTrim = valueToParse.trim();
		if (valueTrim.length() == 0) {
			return defaultValue;
		}
		try {
			defaultValue = Integer.parseInt(valueTrim);
		} catch (Exception ignored) {
		}
		return defaultValue;
	}

	public static String formatAmount(String amt) {
		StringBuffer newbal = new StringBuffer("");
		// Treats the string as cents: 5 gives 0.05 and 12345 gives 123.45; Locale.ROOT keeps the
		// point as separator.
		if (amt.length() <= 2) {
			newbal.append(String.format(Locale.ROOT, "%.2f", (double) Double.valueOf(amt) / 100));
		} else {
			newbal.append(amt.substring(0, amt.length() - 2))
					.append(".")
					.append(amt.substring(amt.length() - 2, amt.length()));
		}

		return newbal.toString();
	}
}
