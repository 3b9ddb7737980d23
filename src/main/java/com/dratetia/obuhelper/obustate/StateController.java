/*
 * Keeps one static current state and a receiver reference. setState records a state, sends its
 * command at once and logs the state's class name. disconnect acts on the shared Bluetooth handler
 * rather than on the stored state.
 */
package com.dratetia.obuhelper.obustate;

import com.dratetia.common.log.Logger;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;
import com.dratetia.newbluetoothapi.Receiver;

public final class StateController {
	private static StateController instance = null;

	private Receiver receiver;

	public static StateController getInstance() {
		if (instance == null) {
			instance = new StateController();
		}
		return instance;
	}

	public static void setState(ObuState state) {
		StateController.state = state; // 更新状态
		state.sendCommand(); // 发送指令
		Logger.info("StateControler", state.getClass().getSimpleName());
	}

	private static ObuState state;

	public final void setReceiver(Receiver receiver) {
		this.receiver = receiver;
	}

	public final Receiver getReceiver() {
		return this.receiver;
	}

	// 断开连接
	public final void disconnect() {
		// Clears the handler's callback before disconnecting; the global receiver set by the
		// states is left in place.
		BluetoothObuHandler.getInstance().setmCallback(null);
		BluetoothObuHandler.getInstance().disconnectObu();
	}
}
