package com.privevia.rechargesdk.listener;

import android.content.Context;

import com.privevia.cards.CardInfo_GuoBiao;

/**
 * Bluetooth device contract. It holds both the plain scan and connect methods and their
 * "FilterTwo" variants, which take an int type.
 */
public interface BtDeviceListener{
	/****************************************************************/
	/**
	 * 添加蓝牙的回调监听
	 * 
	 * @param listener
	 */
	void addBtCallBackListener(BtDeviceCallbackListener listener);
	/**
	 * 移除蓝牙的回调监听
	 * 
	 * @param listener
	 */
	void removeBtCallBackListener(BtDeviceCallbackListener listener);
	/**
	 * 启动设备开始扫描
	 */
	void scan();
	/**
	 * 停止设备扫描
	 */
	void stopScan();
	/**
	 * There are two init overloads. This one takes only a Context; the other also reports through
	 * a CallBack<String>.
	 */
	void init(Context context);
	boolean isSupportBt(Context context);
	/****************************************************************/
	/**
	 * 启动设备开始扫描
	 */
	void scanListFilterTwo(int type);
	/**
	 * 停止设备扫描
	 */
	void stopScanFilterTwo();
	/**
	 * 设备连接
	 * 
	 * @param sdeviceNo,16进制
	 */
	void connectDeviceFilterTwo(String sdeviceNo, int type);

	/**
	 * 蓝牙初始化
	 */
	void init(Context context, CallBack<String> callBack);
	/**
	 * 维护状态变化
	 */
	void onPause();
	/**
	 * The teardown method is spelled onDestory, which differs from onDestroy in NfcDeviceListener.
	 */
	void onResume();
	/**
	 * 程序结束
	 */
	void onDestory();

	/**
	 * 设备连接
	 * 
	 * @param sdeviceNo,16进制
	 */
	void connectDevice(String macAddress, String sdeviceNo);
	/**
	 * 设备断开
	 */
	void disConnectDevice();
	/**
	 * 蓝牙是否连接
	 * 
	 * @return true已连接
	 * false
	 */
	boolean isConnect();
	/**************************************************************/
	/**
	 * 获取ETC卡片信息
	 * @return 卡片信息
	 */
	CardInfo_GuoBiao getCardInformation();
	/**
	 *
	 * 读取ETC交易记录
	 * @return  卡片信息
	 * @throws Exception
	 */
	CardInfo_GuoBiao getCardRecords() throws Exception;

}
