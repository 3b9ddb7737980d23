/*
 * Base for the OBU command states: each subclass sends one command in sendCommand and reports
 * through ObuStateListener. This class turns connect timeout, disconnect, scan timeout, send
 * timeout and error events into onFailure calls when a listener is set. Raw data is logged and
 * forwarded to StateController's current receiver.
 */
package com.dratetia.obuhelper.obustate;

import android.bluetooth.BluetoothDevice;

import com.dratetia.common.log.Logger;
import com.dratetia.common.util.Utils;
import com.dratetia.newbluetoothapi.BluetoothObuCallback;
import com.dratetia.newbluetoothapi.Receiver;

public abstract class ObuState implements BluetoothObuCallback, Receiver{
	protected ObuStateListener listener;
	public ObuState(ObuStateListener l){
		this.listener = l;
	}
	
	public abstract void sendCommand();
	
	@Override
	public void onConnect() {
		
	}
	
	@Override
	public void onConnectTimeout() {
		if (this.listener != null){
			this.listener.onFailure("连接蓝牙超时");
		}
	}
	
	@Override
	public void onDisconnect() {
		if (this.listener != null){
			this.listener.onFailure("蓝牙连接断开");
		}
	}
	
	@Override
	public void onError(String tag, String error) {
		Logger.error("ObuActivateState","[tag]"+tag+", [msg]"+error);
		if (this.listener != null){
			this.listener.onFailure(error);
		}
	}
	
	@Override
	public boolean onRecv(String channel, byte[] data) {
		// Returns false when the controller has no receiver, otherwise the receiver's own result;
		// && avoids calling onRecv on null.
		Logger.debug("ObuActivateState", "[GloableReceiver&onRecv]"+channel+Utils.bytesToHexString(data));
		// 交由控制器当前的接收者处理
		return StateController.getInstance().getReceiver() != null && StateController.getInstance().getReceiver().onRecv(channel, data);
	}
	
	@Override
	public void onScanSuccess(BluetoothDevice device) {
		
	}
	
	@Override
	public void onScanTimeout() {
		if (this.listener != null){
			this.listener.onFailure("未找到相关设备");
		}
	}
	
	@Override
	public void onSendTimeout(String channel, String cmd) {
		
		if (this.listener != null){
			this.listener.onFailure("发送指令超时");
		}
	}
	
}
