/*
 * Callbacks a screen implements so recharge logic can show card recharge details, pop-up messages
 * and the final result.
 */
package com.privevia.gtkairrecharge.model;

import com.privevia.gtkairrecharge.bean.RechargeInfo;

public interface RechargeView {
	void showRechargeInfoChecked(String displayCardNo, RechargeInfo rechargeInfo, boolean hadNet);

	void showRechargeInfo(String displayCardNo, RechargeInfo rechargeInfo);//显示充值信息

	void showMessage(String type, String msg);//显示弹出信息

	void showResult(String msg, String balance);//显示充值结果
}
