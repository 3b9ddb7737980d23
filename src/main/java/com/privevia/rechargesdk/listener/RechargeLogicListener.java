/*
 * Declares recharge operations: recharging by type and card password, reading card information,
 * fetching transaction records from a begin time and count, and handling an order by number.
 */
package com.privevia.rechargesdk.listener;

import com.privevia.cards.CardInfo_GuoBiao;
import com.privevia.cards.TradeRecord;

import java.util.List;

public interface RechargeLogicListener {
	/**
	 * 充值
	 * @param type
	 */
	void recharge(int type, String cardpassword);

	/**
	 * 获取ETC卡片信息
	 * @return 卡片信息
	 */
	CardInfo_GuoBiao getCardInfomation();

	/**
	 * 读取ETC交易记录
	 * @return  交易记录
	 */
	List<TradeRecord> getCardTransactionRecord(String beginTime, int count);
	/**
	 * 检查是否有充值未完成的订单，进行补单操作
	 */
	void handleExceptionOrder(String out_trade_no, String billno);
}
