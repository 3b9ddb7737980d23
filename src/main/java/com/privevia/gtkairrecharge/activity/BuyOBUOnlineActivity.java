/*
 * Shows an OBU offered for online purchase inside the containers of GoodsDetailActivity. onCreate
 * reads the id, issuer and original price from the intent, and initDialogs requests the product by
 * id under request type 10404. onSuccess parses the reply with Gson and only then calls
 * initErrorViews and setBanners, because both read obuProduct. When a launched activity reports
 * success, that result is passed back up to this screen's caller.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.okhttp.Response;
import com.google.gson.Gson;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.OBUProduct;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.util.ConvertUtil;
import com.privevia.gtkairrecharge.util.ImageDisplayHelper;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class BuyOBUOnlineActivity extends GoodsDetailActivity {
	
	OBUProduct obuProduct;
	private String obuId;
	String issuer;
	/**
	 * Original price, shown struck through next to the current price; it is 0 when the intent
	 * lacks "orgPrice".
	 */
	private int orgPrice;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBarTitle(R.string.title_activity_buy_obu_online);
		
		Intent intent = getIntent();
		obuId = intent.getStringExtra("id");
		issuer = intent.getStringExtra("issuer");
		orgPrice = intent.getIntExtra("orgPrice", 0);
	}
	
	/**
	 * Requires obuProduct to be set, so it is called only from onSuccess after a non-null parse.
	 * Each call adds another copy of both layouts to the containers.
	 */
	private void initErrorViews() {
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View content = LayoutInflater.from(this).inflate(R.layout.view_obu_buy_online_container, null);
		centerContainer.addView(content, layoutParams);
		
		TextView tvType = (TextView) content.findViewById(R.id.tv_obu_type);
		ImageView ivPicture = (ImageView) content.findViewById(R.id.iv_obu_picture);
		ProgressBar progressBar = (ProgressBar) content.findViewById(R.id.loading);
		
		if(obuProduct.getName() != null){
			tvType.setText(obuProduct.getName());
		}
		
		TextView tvPrice = (TextView) content.findViewById(R.id.tv_obu_price);
		tvPrice.setText(ConvertUtil.centsToYuan(obuProduct.getPrice()));
		
		TextView tvOldPrice = (TextView) content.findViewById(R.id.tv_obu_oldprice);
		tvOldPrice.setTextColor(getResources().getColor(R.color.gray_small));
		tvOldPrice.setText("￥"+ConvertUtil.centsToYuan(orgPrice));
		// ORing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags while striking through
		// the old price.
		tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
		
		if (obuProduct.getDescription() != null && !obuProduct.getDescription().equals("")) {
			// The description is used as an image URL only when it starts with "http"; any other
			// text is not shown.
			if (obuProduct.getDescription().startsWith("http")) {
				ImageDisplayHelper.displayImage(obuProduct.getDescription(), ivPicture, progressBar);
			}
		}
		
		View bottom = LayoutInflater.from(this).inflate(R.layout.view_comfirm_buy_obu, null);
		bottomContainer.addView(bottom, layoutParams);
		
		TextView tvNeedPay = (TextView) bottom.findViewById(R.id.tv_need_pay);
		tvNeedPay.setText("￥"+ConvertUtil.centsToYuan(obuProduct.getPrice()));
		
		Button btnConfirm = (Button) bottom.findViewById(R.id.btn_buy);
		btnConfirm.setOnClickListener(new BuyObuIssuerClickListener(this));
	}
	
	
	
	@Override
	protected void initDialogs() {
		showLoadingDialogProgress(getResources().getString(R.string.tv_loading_message));
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", obuId);
		OkHttpRequest okHttpRequest = new OkHttpRequest("http://203.0.113.1:8020/arsapp-jx/obu/obu", "GET", params);
		OkHttpManager.postOnActivity(this, okHttpRequest, 10404, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK, whatever the request code, is passed on to this activity's caller and
		// closes this screen too.
		if(resultCode == Activity.RESULT_OK){
			this.setResult(Activity.RESULT_OK);
			this.finish();
		}
	}

	@Override
	public void onSuccess(int requestType, int statusCode, String resultDes,
			Response headers) {
		super.onSuccess(requestType, statusCode, resultDes, headers);
		// An empty or null body shows the error toast and stops before any parsing; the status
		// code is not examined here.
		if (resultDes == null || resultDes.equals("")) {
			ToastUtil.show(this, getResources().getString(R.string.error_get_data));
			return;
		}

		if (requestType == 10404) {
			Gson gson = new Gson();
			obuProduct = gson.fromJson(resultDes, OBUProduct.class);
			// Gson returns null for a JSON null body, and in that case nothing is drawn.
			if(obuProduct == null){
				return;
			}
			initErrorViews();
			setBanners(obuProduct.getPicture());
		}
	}

}
