/*
 * Shared lookup tables that are filled once, when the class is first loaded: code arrays, colour
 * labels, trade and card-write status texts, certificate types and bank names. Callers look up
 * texts by status code, or use list positions as indexes.
 */
package com.privevia.gtkairrecharge.c;

import com.privevia.gtkairrecharge.app.GTKAirrechargeApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConstants {
	/**
	 * Built during class initialisation from the application context, so that context must already
	 * exist when AppConstants is first touched. Otherwise class loading fails.
	 */
	public static final String dataDir = "sdcard/android/data/"
			+ GTKAirrechargeApp.getContext().getPackageName();

	public static final int[] codes = new int[] { 11030000, 11050000, 13040000,
			13030000, 11020000, 11000000, 14480000, 13050000, 11040000 };

	public static final int[] indexes = new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };

	/**
	 * 标签
	 */
	public static final String[] labels = new String[] { "蓝", "黄", "黑", "白", };

	/** 交易状态码和交易描述对应表 */
	public static final Map<Integer, String> tradeStatusMessages = new HashMap<Integer, String>();

	/** 写卡状态码和写卡描述对应表 */
	public static final Map<Integer, String> cardWriteStatusMessages = new HashMap<Integer, String>();

	/** 证件类型 */
	public static final List<String> certificateTypes = new ArrayList<String>();

	/** 银行名称 */
	public static final List<String> bankNames = new ArrayList<String>();
	
	static {
		// Codes 1, 2 and 3 all map to the same "paid" text, so the text alone cannot tell them
		// apart.
		tradeStatusMessages.put(-3, "在指定时间段内未支付时关闭的交易");
		tradeStatusMessages.put(-2, "等待卖家收款(买家付款后,如果卖家账号被冻结)");
		tradeStatusMessages.put(-1, "交易创建,等待买家付款");
		tradeStatusMessages.put(0, "交易成功");
		tradeStatusMessages.put(1, "已付款");
		tradeStatusMessages.put(2, "已付款");
		tradeStatusMessages.put(3, "已付款");
		tradeStatusMessages.put(4, "充值充正");

		cardWriteStatusMessages.put(0, "未写卡");
		cardWriteStatusMessages.put(1, "写卡成功");
		cardWriteStatusMessages.put(2, "写卡异常");
		cardWriteStatusMessages.put(3, "需修复");

		// Insertion order fixes each entry's index, so reordering these lines changes what a
		// stored index means.
		certificateTypes.add("身份证");
		certificateTypes.add("军官证");
		certificateTypes.add("护照");
		certificateTypes.add("机动车驾驶证");
		certificateTypes.add("临时身份证");
		certificateTypes.add("营业执照");
		certificateTypes.add("其他");
		certificateTypes.add("组织机构代码证");

		bankNames.add("农业银行");
		bankNames.add("建设银行");
		bankNames.add("华夏银行");
		bankNames.add("光大银行");
		bankNames.add("工商银行");
		bankNames.add("邮储银行");
		bankNames.add("南昌银行");
		bankNames.add("民生银行");
		bankNames.add("中国银行");
	}
	
}
