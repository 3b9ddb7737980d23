/*
 * Sends one fixed command on channel d2 through the shared Bluetooth handler, and forwards the
 * reply to the listener only when it arrives on channel c2. Building the state registers it as the
 * handler's receiver and callback, which routes replies to this instance.
 */
package com.dratetia.obuhelper.obustate;

import com.dratetia.common.log.Logger;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;

// 发送不休眠指令
public final class DontSleepState extends ObuState {
	private BluetoothObuHandler obuHandler = BluetoothObuHandler.getInstance();

	public DontSleepState(ObuStateListener listener) {
		super(listener);
		obuHandler.setGloableReceiver(this);
		obuHandler.setmCallback(this);
	}

	@Override
	public final void sendCommand() {
		// 发送命令
		obuHandler.sendObuCmd("d2", "0000", 3, 2000, 3, 400);
	}

	@Override
	public final void onReceiveObuCmd(String channel, String command) {
		Logger.debug("DontSleepState", "channel:" + channel + ", command:"
				+ command);
		// 通道接收正确，不是命令本身就不要执行这里
		if (channel.equals("c2") && listener != null) {
			listener.onResult(command);
		} else {
			Logger.warn("DontSleepState", "收到意料之外的消息   channel:" + channel
					+ ", command:" + command);
		}
	}
}
