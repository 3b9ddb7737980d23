/*
 * Sends a fixed payload on channel 80 and passes a reply on 81 to the listener as the raw command
 * string. Replies on any other channel are only logged.
 */
package com.dratetia.obuhelper.obustate;

import com.dratetia.common.log.Logger;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public final class ReadPressState extends ObuState {

	private BluetoothObuHandler obuHandler = BluetoothObuHandler.getInstance();

	public ReadPressState(ObuStateListener l) {
		super(l);
		obuHandler.setGloableReceiver(this);
		obuHandler.setmCallback(this);
	}

	@Override
	public void sendCommand() {
		obuHandler.sendObuCmd("80", "6501", 3, 2000, 3, 400);
	}

	@Override
	public void onReceiveObuCmd(String channel, String command) {
		Logger.debug("CheckPressState", "channel:" + channel + ", command:"
				+ command);

		if (channel.equals("81") && listener != null) {
			// 获取到响应，通知监听者
			listener.onResult(command);
		} else {
			Logger.warn("CheckPressState", "收到意料之外的消息"
					+ "   channel:" + channel + ", command:" + command);
		}
	}

}
