/*
 * Starts a card payment for a recharge order and opens the payment page the server returns.
 * createOrder builds the RechargeOrder held in order, then requestPayUrl either uses a card token
 * cached in DbManager or starts a CardAuthTask thread to fetch one. Both paths end in
 * requestPayment, which sends the request under code 10112. The HTTP layer reports back through
 * the HttpCallback methods, which close the loading dialog and then either toast an error or
 * launch ABCPayWebViewActivity with order. Because onSuccess reads order, createOrder must run
 * before the response arrives.
 */
package com.privevia.gtkairrecharge.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.ABCPayWebViewActivity;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.bean.CardInfoShow;
import com.privevia.gtkairrecharge.bean.PayUrl;
import com.privevia.gtkairrecharge.bean.RechargeOrder;
import com.privevia.gtkairrecharge.bean.ResponseData;
import com.privevia.gtkairrecharge.d.DbManager;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.callback.HttpCallback;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.util.DecimalUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AbcPayModel implements HttpCallback {
	/**
	 * Used for UI calls here and by CardAuthTask; it must be a BaseSubActivity, since showLoading
	 * and hideLoading cast it.
	 */
	Context context;
	/**
	 * Set by createOrder and handed to the payment page on success; it stays null if only
	 * requestPayUrl was called.
	 */
	private RechargeOrder order;

	public AbcPayModel(Context context) {
		this.context = context;
	}

	public void createOrder(String cardNo, String orderNum, double amount) {
		// A 20-character number keeps only its last 16 characters (indexes 4 to 19); the face card
		// number then gets the prefix back.
		if(cardNo.length() == 20){
			cardNo = cardNo.substring(4,20);
		}
		order = new RechargeOrder();
		order.setOrderNo(orderNum);
		Double seconeAmount = DecimalUtils.multiply2(amount, 1.0);
		// intValue drops any fractional part of the product.
		int fen = seconeAmount.intValue();
		order.setTotalFee(fen);
		order.setFaceCardNumber("3601"+cardNo);
		// The shortened number is also the key for the cached-token lookup.
		requestPayUrl(cardNo,10112,orderNum);
	}

	public void requestPayUrl(String cardNo,int resultCode, String orderNo){
		CardInfoShow cardInfoShow = DbManager.getInstance(context).queryCard(cardNo);
		// With a cached token there is no auth round trip; otherwise the blocking token refresh
		// runs on its own thread and calls requestPayment from there.
		if(cardInfoShow != null && cardInfoShow.getCardToken() != null){
			requestPayment(cardInfoShow.getCardToken(), orderNo,cardNo);
		}else{
			new Thread(new CardAuthTask(this,cardNo,orderNo)).start();
		}
	}

	// Requests the ABC payment page URL for the order
	void requestPayment(String accessToken, String orderNo,String cardNo) {
		showLoading();
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization","Bearer " + accessToken);
		String account = null;
		// A null cardNo leaves account null in params.
		if(cardNo != null){
			// 20-digit card numbers carry a "3601" prefix that the API does not expect
			if(cardNo.length() == 20 && cardNo.startsWith("3601")){
				account = cardNo.substring(4,cardNo.length());
			}else{
				account = cardNo;
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("cardNo", account);
		params.put("orderNo", orderNo);
		OkHttpRequest request = new OkHttpRequest("http://203.0.113.10:8020/arsapp-jx/payment/abcPaymentApi", "GET", params, headers);
		// 10112 is the request code that onSuccess switches on.
		OkHttpManager.post(request, 10112, this);
	}

	public void showLoading() {
		((BaseSubActivity)context).showLoadingDialogProgress(context.getString(R.string.tv_loading_message));
	}

	public void hideLoading() {
		((BaseSubActivity)context).dismissLoadingDialog();
	}

	@Override
	public void onSuccess(int requestCode, int status, String result, Response response) {
		// The dialog is closed first so it goes away on every outcome, including parse failures.
		hideLoading();
		Gson gson = new Gson();
		switch (requestCode) {
			case 10112:
				PayUrl alinaePayUrl = null;
				try {
					alinaePayUrl = gson.fromJson(result, PayUrl.class);
				} catch (JsonParseException e) {
					e.printStackTrace();
					ToastUtil.show(context, context.getString(R.string.error_format));
					return;
				}
				// Only a response code of exactly "00" counts as success. If parsing gave null,
				// the method returns with no toast; a non-null body falls back to its message or a
				// fixed failure text.
				if(alinaePayUrl == null || alinaePayUrl.getRespData() == null || alinaePayUrl.getRespData().getResponseCode() == null || !alinaePayUrl.getRespData().getResponseCode().equals("00")){
					if(alinaePayUrl != null){
						ResponseData respData = alinaePayUrl.getRespData();
						if(respData != null){
							String msg = respData.getMessage();
							if(!TextUtils.isEmpty(msg)){
								ToastUtil.show(context, msg);
							}else{
								ToastUtil.show(context, "订单生成失败！");
							}
						}else{
							ToastUtil.show(context, "订单生成失败！");
						}
					}

					return;
				}
				String url = alinaePayUrl.getUrl();
				// A success response without a URL is still treated as a failure.
				if(url != null){
					Intent intent = new Intent(context,ABCPayWebViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("order",order);
					bundle.putString("title", "中国农业银行");
					bundle.putString("url", url);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}else{
					ToastUtil.show(context, "订单生成失败！");
				}
				break;
		}
	}

	@Override
	public void onHttpError(int requestCode, int status, String msg, Response headers) {
		// Both failure callbacks close the dialog and toast the text the HTTP layer provides.
		hideLoading();
		ToastUtil.show(context, msg);
	}

	@Override
	public void onFailure(int requestCode, String result, Request call, IOException e) {
		hideLoading();
		ToastUtil.show(context, result);
	}
}
