package com.privevia.rechargesdk.listener;

import android.bluetooth.BluetoothDevice;

import com.privevia.btlib.data.BleDevice;

import java.util.List;

/**
 * 蓝牙搜索回调
 */
public interface BtDeviceCallbackListener  extends DeviceCallbackListener{
	/**
	 * 单个设备发现
	 * 
	 * @param device
	 */
	void onDeviceDiscovered(BluetoothDevice device);
	/**
	 * 所有设备发现
	 * 
	 * @param list
	 */
	void  onDevicesDiscovered(List<BleDevice> list);
	/**
	 * 设备成功连接
	 *
	 * @param device
	 */
	void onDeviceConnected(BluetoothDevice device);
	/**
	 * 设备断开连接
	 */
	void onDeviceDisConnected();
	/**
	 * 设备是否就绪
	 * @param device 蓝牙设备
	 */
	void onReady(BluetoothDevice device);

	/**
	 * 扫描到盒子
	 */
	void onBoxScannered();

	/**
	 * 数据返回
	 * @param data
	 */
	void onDataFromDevcie(String data);

}
