/*
 * Sends the select command for file 1001 over an IsoDep connection and checks the card's 90 00
 * status word.
 */
package com.privevia.card;

import android.nfc.tech.IsoDep;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CardSelector {
	private IsoDep tag;
	private boolean debugEnabled = false;
	private boolean errorLogEnabled = false;
	private byte[] lastResponse;
	private List<Object> commandList = new ArrayList<Object>();

	public CardSelector(IsoDep isoDep) {
		this.tag = isoDep;
		commandList = new ArrayList<Object>();
	}

	public boolean selectDirectory1001() throws Exception {
		String ret = null;
		try {
			byte[] sedate = new byte[7];
			sedate[1] = (byte) 0xA4;
			sedate[4] = (byte) 0x02;
			sedate[5] = (byte) 0x10;
			sedate[6] = (byte) 0x01;
			if (debugEnabled) {
				Logger2.getInstance().log(
						"选择1001目录,发送指令:" + ConvertUtils.toHex(sedate));
			}
			// Any failure, including a transceive IOException or the non-9000 exception thrown
			// below, ends in the catch and is rethrown with the hex response, which is null when
			// transceive itself failed.
			byte[] retdate = tag
					.transceive(sedate);
			ret = ConvertUtils.toHex(retdate);
			if(isSuccessResponse(retdate)){
				lastResponse = retdate;
			}else{
				if(errorLogEnabled){
					Log.e("cardop", "选择用户卡1001目录失败");
				}
				throw new Exception("选择用户卡1001目录失败,Error Code=" + ret);
			}
		} catch (Exception e) {
			throw new Exception("选择用户卡1001目录失败,Error Code=" + ret);
		}
		return true;
	}

	// 状态字为9000表示成功
	public boolean isSuccessResponse(byte[] response){
		// Expects at least two bytes; checks that the last two equal 90 00.
		if(response != null
				&& response[response.length - 2] == ((byte) 0x90)
				&& response[response.length - 1] == ((byte) 0x00)
				){
			return true;
		}else{
			return false;
		}
	}
	
}
