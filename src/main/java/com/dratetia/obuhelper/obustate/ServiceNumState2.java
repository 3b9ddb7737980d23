/*
 * Sends a caller-supplied byte payload on channel a4 and passes the reply that comes in on channel
 * b4 to the listener. Like the other states, it registers itself with the shared handler when
 * built, so the most recently built state receives replies.
 */
package com.dratetia.obuhelper.obustate;

import com.dratetia.common.convert.ByteConverter;
import com.dratetia.common.log.Logger;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public final class ServiceNumState2 extends ObuState {
	private BluetoothObuHandler obuHandler = BluetoothObuHandler.getInstance();
	private byte[] payload;
	public ServiceNumState2(byte[] payload, ObuStateListener listener) {
		super(listener);
		this.payload = payload;
		obuHandler.setGloableReceiver(this);
		obuHandler.setmCallback(this);
	}

	@Override
	public final void sendCommand() {
		// The array is held by reference and only turned into a string here, so any change made to
		// it before sendCommand is what gets sent.
		String command = ByteConverter.bytesToString(payload);
		Logger.debug("ServiceNumState", "after copy command = " + command);
		obuHandler.sendObuCmd("a4", command, 0, 2000, 0, 400);
	}

	@Override
	public final void onReceiveObuCmd(String channel, String command) {
		Logger.debug("ServiceNumState", "channel:" + channel + ", command:"
				+ command);
		// 通道接收正确，不是命令本身就不要执行这里
		if (channel.equals("b4") && listener != null) {
			listener.onResult(command);
		} else {
			Logger.warn("ServiceNumState", "收到意料之外的消息   channel:" + channel
					+ ", command:" + command);
		}
	}
}
