/*
 * Builds fixed command APDUs as lowercase hex strings by filling zeroed byte arrays and converting
 * them with ConvertUtils.toHex.
 */
package com.privevia.card;

public class ApduCommands {
	/**
	 * 选择用户卡1001目录
	 */
	public static String selectDirectory1001() {
		// Unset bytes stay zero, giving 00a40000021001: four header bytes, length 2, then
		// identifier 10 01.
		String ret = "";
		byte[] sedate = new byte[7];
		sedate[1] = (byte) 0xA4;
		sedate[4] = (byte) 0x02;
		sedate[5] = (byte) 0x10;
		sedate[6] = (byte) 0x01;
		ret = ConvertUtils.toHex(sedate);
		return ret;
	}

	public static String readRecordCommand(){
		String ret = "";
		// Five bytes yield 00b0950000.
		byte[] sedate=new byte[5];
		sedate[1] = (byte) 0xB0;
		sedate[2] = (byte) 0x95;

		ret = ConvertUtils.toHex(sedate);
		return ret;
	}
	
	public static String getVersionCommand(){
		String ret = "";
		byte[] sedate = new byte[5];
		sedate[0] = (byte) 0x80;
		sedate[1] = (byte) 0x5C;
		sedate[3] = (byte) 0x02;
		sedate[4] = (byte) 0x04;
		
		ret = ConvertUtils.toHex(sedate);
		return ret;
	}
}
