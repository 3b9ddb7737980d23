/*
 * A state that registers with the handler but sends nothing and ignores replies. It passes null to
 * the base, so no failure is reported for its events.
 */
package com.dratetia.obuhelper.obustate;

import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public final class IdleState extends ObuState {

	private BluetoothObuHandler obuHandler = BluetoothObuHandler.getInstance();

	public IdleState(ObuStateListener l) {
		super(null);
		obuHandler.setGloableReceiver(this);
		obuHandler.setmCallback(this);
	}

	@Override
	public void sendCommand() {

	}

	@Override
	public void onReceiveObuCmd(String channel, String command) {
	}

}
