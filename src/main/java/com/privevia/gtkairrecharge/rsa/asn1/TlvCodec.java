/*
 * Encodes and decodes a TLV layout for SeComValue items: an outer tag 0x81 (0x80 is also accepted
 * when decoding) with a length header wraps a run of one-byte tag, length and value entries.
 * Lengths up to 128 take one byte. Larger ones take a byte 0x80 plus the count of length bytes,
 * followed by those big-endian bytes. encodeItems builds a hex string from item responses, while
 * decodeItems parses raw bytes into new SeComValue objects holding the data and the tag flags.
 */
package com.privevia.gtkairrecharge.rsa.asn1;

import android.annotation.SuppressLint;

import com.privevia.card.ConvertUtils;
import com.privevia.logging.SeComValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TlvCodec {

	/**
	 * 将条目编码为带长度头的十六进制串
	 * @param items 条目列表
	 * @return 数据
	 */
	public static String encodeItems(List<SeComValue> items){
		StringBuilder ret = new StringBuilder();
		for(int i=0; i<items.size();++i){
			SeComValue item = items.get(i);
			if(item.isBack() == false)
				continue;
			String hex = ConvertUtils.toHex(item.getResponse());
			// The tag is the item's 1-based position in the whole list, so skipped items still use
			// up a number: with only items 1 and 3 returned, the tags are 01 and 03.
			ret.append(String.format("%02X", i+1))
			   .append(encodeItemLength(hex.length()/2))
			   .append(hex);
		}
		return wrapWithLength(ret.toString());
	}
	
	private static String encodeItemLength(int len) {
		// For example, 200 bytes encode as 81C8 and 300 bytes as 82012C, while 128 itself still
		// fits the one-byte form as 80.
		if (len <= 128)
			return String.format("%02X", len);
		String hexSize = String.format("%X", len);
		if (hexSize.length() % 2 != 0)
			hexSize = "0" + hexSize;
		return String.format("%02X", 0x80 + hexSize.length() / 2) + hexSize;
	}

	private static String wrapWithLength(String s) {
		StringBuilder ret = new StringBuilder();
		StringBuilder sizeField = new StringBuilder();
		int len = s.length()/2;
		// Integer.toHexString yields lowercase digits, so the outer length header is lowercase
		// while item headers use uppercase %X.
		String hexSize = Integer.toHexString(len);
		int hexSize_real_len = hexSize.length();
		if (hexSize_real_len % 2 != 0) {
			++hexSize_real_len;
			sizeField.append("0");
		}
		sizeField.append(hexSize);
		ret.append("81");
		// Uses the same length scheme as encodeItemLength, so a 300-byte body gives header 82 012c
		// after the tag 81.
		if (len > 128) {
			ret.append(Integer.toHexString(hexSize_real_len / 2 + 128)).append(
					sizeField);
		} else {
			ret.append(sizeField);
		}
		return ret.append(s).toString();
	}
	
	// 解析以0x80或0x81开头的响应数据
	@SuppressLint("NewApi")
	public static List<SeComValue> decodeItems(byte[] reponse){
		// Input not starting with 0x81 or 0x80 returns null instead of a list, and an empty array
		// throws on the index.
		if(reponse[0] != (byte)0x81 && reponse[0] != (byte)0x80)
			return null;
		List<SeComValue> items = new ArrayList<SeComValue>();
		byte[] subBytes = Arrays.copyOfRange(reponse, 1, reponse.length);
		byte[] cleanSubBytes = skipLengthHeader(subBytes);
		// The outer length value is skipped rather than checked, and parsing runs to the end of
		// the array. For example, 81 06 01 02 AA BB 02 00 yields item 01 with data AA BB and item
		// 02 with empty data.
		int index = 0;
		while(index < cleanSubBytes.length){
			// A tag whose low four bits are zero, such as 0x00 padding, ends parsing.
			if((cleanSubBytes[index] & 0x0F) == 0){
				break;
			}
			int length = readLength(Arrays.copyOfRange(cleanSubBytes, index + 1, cleanSubBytes.length));
			int lengthFieldSize = lengthFieldSize(Arrays.copyOfRange(cleanSubBytes, index + 1, cleanSubBytes.length));
			SeComValue value = new SeComValue();
			// A clear top bit sets the back flag, which is the flag encodeItems filters on, and a
			// set 0x40 bit sets the ok flag.
			value.setBack(isPrimitive(cleanSubBytes[index]));
			value.setOk(isConstructed(cleanSubBytes[index]));
			// Arrays.copyOfRange pads with zeros when a declared length runs past the end of the
			// array.
			value.setData(Arrays.copyOfRange(cleanSubBytes, index + 1 + lengthFieldSize, index + 1 + lengthFieldSize + length));
			items.add(value);
			index = index + 1 + lengthFieldSize + length;
		}
		return items;
		
	}
	private static boolean isPrimitive(byte tag){
		int val = tag & 0x80;
		return val == 0;
	}
	private static boolean isConstructed(byte tag){
		int val = tag & 0x40;
		return val != 0;
	}
	
	@SuppressLint("NewApi")
	private static byte[] skipLengthHeader(byte[] source) {
		// A first byte up to 0x80 is itself the length, so only that byte is dropped. Otherwise
		// the low nibble counts the length bytes, so 0x82 drops three bytes.
		if ((source[0] & 0xFF) <= 0x80) {
			return Arrays.copyOfRange(source, 1, source.length);
		} else {
			int headerSize = source[0] & 0x0F;
			headerSize += 1;
			return Arrays.copyOfRange(source, headerSize,
					source.length);
		}
	}
	
	private static int readLength(byte[] input) {
		int ret = 0;
		if ((input[0] & 0xFF) <= 0x80) {
			ret = input[0] & 0xFF;
		} else {
			int fieldSize = input[0] & 0x0F;
			for (int i = fieldSize; i > 0; --i) {
				// Reads the bytes after the first as a big-endian number, taking as many as the
				// low nibble says: 82 01 2C gives 0x012C = 300.
				ret = (ret << 8) | (input[fieldSize - i + 1] & 0xFF);
			}
		}
		return ret;

}
	private static int lengthFieldSize(byte[] input) {
		int ret = 1;
		if ((input[0] & 0xFF) <= 0x80) {
			ret = 1;
		} else {
			// Counts the leading byte plus the extra length bytes, so 0x82 gives 3 and 0x2C gives
			// 1.
			ret = (input[0] & 0x0F) + 1;
		}
		return ret;
	}
}
