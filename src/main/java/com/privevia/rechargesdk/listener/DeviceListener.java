/*
 * Declares device operations: reading a device number and power, authorizing, and exchanging
 * command strings or lists of ApduCommand objects.
 */
package com.privevia.rechargesdk.listener;

import com.privevia.rechargesdk.frame.ApduCommand;

import java.util.List;

public interface DeviceListener {
	/**
	 * obu或者车牌获取
	 * @return
	 */
	String getDeviceNo();

	String getDevicePower();

	boolean transAuth();

	String send(String shander_result);
	/**
	 * 执行PBOC指令序列
	 * @return
	 */
	List<ApduCommand> executePbocCmds(List<ApduCommand> commandList) throws Exception;

	String executeCommand(String command);
}
