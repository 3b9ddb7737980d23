/*
 * Finds and connects to an OBU. sendCommand starts a scan, and any device whose name ends with
 * deviceName is connected to; on connection the listener receives that full name. Connect timeout,
 * disconnect and scan timeout report failures through the listener.
 */
package com.dratetia.obuhelper.obustate;

import android.bluetooth.BluetoothDevice;

import com.dratetia.common.log.Logger;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public final class ConnectObuState extends ObuState {

	/**
	 * 需要寻找的OBU的设备名，寻找过程中该值可能会发生变化，因为一开始不知道OBU的名字。
	 * 
	 * 扫描时按设备名结尾匹配该字符串。
	 */
	private String deviceName;
	private BluetoothObuHandler obuHandler = BluetoothObuHandler.getInstance();

	public ConnectObuState(String obuDeviceName, ObuStateListener l) {
		super(l);
		this.deviceName = obuDeviceName;
		obuHandler.setGloableReceiver(this);
		obuHandler.setmCallback(this);
	}

	@Override
	public void sendCommand() {
		obuHandler.startScan(10000);
	}

	/**
	 * Replaces ObuState's empty onConnect; this state finishes here.
	 */
	@Override
	public void onConnect() {
		if (listener != null) {
			/**
			 * 返回的是deviceName属性，也就是成功连接的设备的name。
			 */
			listener.onResult(deviceName);
		}
	}

	@Override
	public void onConnectTimeout() {
		if (listener != null) {
			listener.onFailure("连接超时");
		}
	}

	@Override
	public void onDisconnect() {
		if (listener != null) {
			listener.onFailure("蓝牙连接断开");
		}
	}

	@Override
	public void onReceiveObuCmd(String channel, String command) {
		// Replies are only logged, since this state finishes through onConnect.
		Logger.debug("ConnectObuState", "channel:" + channel + ", command:"
				+ command);
	}

	@Override
	public void onScanSuccess(BluetoothDevice device) {
		Logger.debug("ConnectObuState",
				"扫描到蓝牙 name:" + device.getName() + ", address:" + device.getAddress());
		// Suffix match: with deviceName "1234", a device named "OBU1234" matches and deviceName
		// becomes "OBU1234", so later results are tested against the full name. Devices without a
		// name are skipped.
		if (device.getName() != null && device.getName().endsWith(deviceName)){
			deviceName = device.getName();// 再次赋值OBU设备名称
			this.obuHandler.connectToObu(device, 5000);
		}
	}

	@Override
	public void onScanTimeout() {
		if (listener != null) {
			listener.onFailure("未扫描到相关设备");
		}
	}

}
