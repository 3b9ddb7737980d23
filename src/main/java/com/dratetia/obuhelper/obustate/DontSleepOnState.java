/*
 * Sends "1e" on channel d1 and answers a c1 reply with onResult(null); other replies are only
 * logged. DontSleepOffState uses the same channels with "00".
 */
package com.dratetia.obuhelper.obustate;

import com.dratetia.common.log.Logger;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public final class DontSleepOnState extends ObuState {
	
	private BluetoothObuHandler obuHandler = BluetoothObuHandler.getInstance();
	
	public DontSleepOnState(ObuStateListener l) {
		super(l);
		obuHandler.setGloableReceiver(this);
		obuHandler.setmCallback(this);
	}
	
	@Override
	public void sendCommand() {
		obuHandler.sendObuCmd("d1", "1e", 3, 2000, 3, 400);
	}
	
	@Override
	public void onReceiveObuCmd(String channel, String command) {
		Logger.debug("DontSleepState", "channel:" + channel + ", command:"
				+ command);
		
		if (channel.equals("c1") && listener != null) {
			//消息响应，通知监听者
			listener.onResult(null);
		} else {
			Logger.warn("DontSleepState", "收到意料之外的消息"
					+ "   channel:" + channel + ", command:" + command);
		}
	}
	
}
