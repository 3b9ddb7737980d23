/*
 * Sends a fixed payload on channel a4 through the shared Bluetooth handler. A reply on b4 reaches
 * the listener as the raw command string, and other replies are only logged.
 */
package com.dratetia.obuhelper.obustate;

import com.dratetia.common.log.Logger;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public final class CvNumberState extends ObuState {

	private BluetoothObuHandler obuHandler = BluetoothObuHandler.getInstance();

	public CvNumberState(ObuStateListener l) {
		super(l);
		obuHandler.setGloableReceiver(this);
		obuHandler.setmCallback(this);
	}

	@Override
	public void sendCommand() {
		obuHandler.sendObuCmd("a4", "010500b0810a08", 3, 2000, 3, 400);

	}

	@Override
	public void onReceiveObuCmd(String channel, String command) {
		Logger.debug("CvNumberState", "channel:" + channel + ", command:"
				+ command);

		if (channel.equals("b4") && listener != null) {
			// 获取到CV数，通知监听者
			listener.onResult(command);
		} else {
			Logger.warn("CvNumberState", "收到意料之外的消息"
					+ "   channel:" + channel + ", command:" + command);
		}
	}

}
