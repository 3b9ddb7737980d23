/*
 * Sends a payload built from two integers on channel d4 and passes a c4 reply to the listener as
 * the raw command string. Other replies are only logged.
 */
package com.dratetia.obuhelper.obustate;

import com.dratetia.common.log.Logger;
import com.dratetia.common.util.Utils;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;
import com.dratetia.obuhelper.constant.CommandNew;

public final class CommandDataState extends ObuState {
	
	private int param1;
	private int param2;
	
	
	private BluetoothObuHandler obuHandler = BluetoothObuHandler.getInstance();
	
	public CommandDataState(int p1, int p2 ,ObuStateListener l) {
		super(l);
		param2=p2;
		param1=p1;
		obuHandler.setGloableReceiver(this);
		obuHandler.setmCallback(this);
	}
	
	@Override
	public void sendCommand() {
		// CommandNew builds the bytes from the constructor's two values, and they are sent
		// hex-encoded.
		byte[] commandBytes = CommandNew.getFlashNum(param1,param2);
		// Passes 0, 20000, 0, 2000 where the other states pass 3, 2000, 3, 400.
		obuHandler.sendObuCmd("d4",Utils.bytesToHexString(commandBytes), 0, 20000, 0, 2000);
	}
	
	@Override
	public void onReceiveObuCmd(String channel, String command) {
		Logger.debug("CheckPressState", "channel:" + channel + ", command:"
				+ command);
		
		if (channel.equals("c4") && listener != null) {
			// 获取到响应，通知监听者
			listener.onResult(command);
		} else {
			Logger.warn("CheckPressState", "收到意料之外的消息"
					+ "   channel:" + channel + ", command:" + command);
		}
	}
	
}
