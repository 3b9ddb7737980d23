/*
 * Stores app settings as static getters and setters over one private preferences file named
 * "share". Most entries are single keys with defaults, such as -1 for the card device and true for
 * isLastVersion. Recharge card numbers are kept as one comma-separated string that the add, remove
 * and get methods share. Every write uses commit, so it is saved before the call returns.
 */
package com.privevia.gtkairrecharge.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.privevia.gtkairrecharge.app.GTKAirrechargeApp;

import java.util.ArrayList;
import java.util.List;

public class AppPrefs {
	/**
	 * Loaded once when the class is first used, so the application context must already be
	 * available at that point.
	 */
	static SharedPreferences prefs = GTKAirrechargeApp.getContext()
			.getSharedPreferences("share", Context.MODE_PRIVATE);

	/**
	 * Duplicates are skipped by exact string match; when the stored list is empty the value
	 * replaces it rather than being appended.
	 */
	public static void addRechargeCardNo(String cardNo) {
		List<String> list = getRechargeCardNos();
		if (list != null && list.size() > 0) {
			if (!list.contains(cardNo)) {
				String ids = prefs.getString("RechargeCardNos", "");
				ids += ("," + cardNo);
				prefs.edit().putString("RechargeCardNos", ids).commit();
			}
		} else {
			prefs.edit().putString("RechargeCardNos", cardNo).commit();
		}
	}

	/**
	 * Does nothing unless cardNo is present. The remaining numbers are rewritten with a trailing
	 * comma: removing "b" from "a,b,c" stores "a,c,".
	 */
	public static void removeRechargeCardNo(String cardNo) {
		List<String> list = getRechargeCardNos();
		List<String> newList = new ArrayList<String>();
		if (list != null && list.size() > 0 && list.contains(cardNo)) {
			for (String string : list) {
				if (!string.equals(cardNo)) {
					newList.add(string);
				}
			}
			if (newList != null && newList.size() > 0) {
				StringBuffer buffer = new StringBuffer();
				for (String string2 : newList) {
					buffer.append(string2).append(",");
				}
				prefs.edit().putString("RechargeCardNos", buffer.toString())
						.commit();
			} else {
				prefs.edit().putString("RechargeCardNos", "").commit();
			}
		}
	}

	/**
	 * Empty pieces are dropped, so a later add to "a,c," gives "a,c,,d" and still reads back as a,
	 * c, d.
	 */
	public static List<String> getRechargeCardNos() {
		String ids = prefs.getString("RechargeCardNos", "");
		List<String> list = new ArrayList<String>();
		if (ids != null && !ids.equals("")) {
			String[] datas = ids.split(",");
			for (String string : datas) {
				if (string == null || string.trim().equals("")) {
					continue;
				}
				list.add(string);
			}
		}
		return list;
	}

	public static void setRequestCardNo(String cardNo){
		prefs.edit().putString("requestCardNo", cardNo).commit();
	}

	public static String getRequestCardNo(){
		return prefs.getString("requestCardNo", "");
	}

	public static void setObuDefaultMac(String obuDefaultMac){
		prefs.edit().putString("obuDefaultMac", obuDefaultMac).commit();
	}

	public static String getObuDefaultMac(){
		return prefs.getString("obuDefaultMac", "");
	}

	public static void setCardDevice(int CardDevice){
		prefs.edit().putInt("CardDevice", CardDevice).commit();
	}

	public static int getCardDevice(){
		return prefs.getInt("CardDevice",-1);
	}

	public static void setSupportNFC(boolean bIsSupportNFC){
		prefs.edit().putBoolean("SupportNFC", bIsSupportNFC).commit();
	}

	public static boolean isSupportNFC(){
		return prefs.getBoolean("SupportNFC",false);
	}

	public static void setSupportOBU(boolean bIsSupportOBU){
		prefs.edit().putBoolean("SupportOBU", bIsSupportOBU).commit();
	}

	public static boolean isSupportOBU(){
		return prefs.getBoolean("SupportOBU",false);
	}

	public static void incrementMsgCount(){
		int msgCount = prefs.getInt("msgCount", 0);
		msgCount += 1;
		prefs.edit().putInt("msgCount", msgCount).commit();
	}

	public static int getMsgCount(){
		return prefs.getInt("msgCount", 0);
	}

	public static void resetMsgCount(){
		prefs.edit().putInt("msgCount",0).commit();
	}

	public static void setHadReadProtocol(){
		prefs.edit().putBoolean("isHadReadProtocol",true).commit();
	}

	public static boolean isHadReadProtocol(){
		return prefs.getBoolean("isHadReadProtocol",false);
	}

	public static void setLastFeedback(String lastFeedback){
		prefs.edit().putString("lastFeedback",lastFeedback).commit();
	}

	public static String getLastFeedback(){
		return prefs.getString("lastFeedback","");
	}

	public static boolean isLastVersion(){
		return prefs.getBoolean("isLastVersion",true);
	}

	public static void setLastVersion(boolean isLastVersion){
		prefs.edit().putBoolean("isLastVersion",isLastVersion).commit();
	}

	public static boolean hasCert(){
		return prefs.getBoolean("has_cert", false);
	}

	public static void setHasCert(boolean hasCert){
		prefs.edit().putBoolean("has_cert", hasCert).commit();
	}

	/**
	 * These generic accessors use the same file, so a key passed here can overwrite any named
	 * string entry above.
	 */
	public static String getPreferenceValue(String key){
		return prefs.getString(key, "");
	}

	public static void putPreferenceValue(String key,String value){
		prefs.edit().putString(key,value).commit();
	}
}
