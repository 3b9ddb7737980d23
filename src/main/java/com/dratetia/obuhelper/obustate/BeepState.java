/*
 * Sends a fixed payload on channel a1 through the shared Bluetooth handler. A reply on b1 makes
 * the listener's onResult run with null, since only the acknowledgement matters; other replies are
 * only logged.
 */
package com.dratetia.obuhelper.obustate;

import com.dratetia.common.log.Logger;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public final class BeepState extends ObuState {

	private BluetoothObuHandler obuHandler = BluetoothObuHandler.getInstance();

	public BeepState(ObuStateListener l) {
		super(l);
		obuHandler.setGloableReceiver(this);
		obuHandler.setmCallback(this);
	}

	@Override
	public void sendCommand() {
		obuHandler.sendObuCmd("a1", "000100", 3, 2000, 3, 400);
	}

	@Override
	public void onReceiveObuCmd(String channel, String command) {
		Logger.debug("DontSleepState", "channel:" + channel + ", command:"
				+ command);

		if (channel.equals("b1") && listener != null) {
			// 消息响应，通知监听者
			listener.onResult(null);
		} else {
			Logger.warn("DontSleepState", "[obuBeepState]收到意料之外的消息"
					+ "   channel:" + channel + ", command:" + command);
		}
	}

}
