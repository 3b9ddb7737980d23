/*
 * Shows one locally sold product. onCreate reads the goodsNo extra, and the overridden initDialogs
 * requests that product from the server with request code 10404. On success the JSON is parsed
 * into a LocalProduct, and the detail block is inflated and filled with prices, name, description
 * HTML and listeners. The picture string is then passed to setBanners, which also starts the
 * banner timer. The buy button opens order confirmation with the product and buyNumber, and the
 * shop row opens the pickup point list for the same goodsNo.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Response;
import com.google.gson.Gson;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.LocalProduct;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.util.ConvertUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.view.AddOrDecreaseView;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 本地商品
 */
public class LocalGoodsDetailActivity extends GoodsDetailActivity {

	private LocalProduct localProduct;
	private String goodsNo;
	/**
	 * Defaults to 1, so buying without touching the counter sends one item.
	 */
	int buyNumber = 1;

	@Override
	public void onCreate(Bundle SavedInstanceState) {
		super.onCreate(SavedInstanceState);
		setBarTitle(R.string.title_activity_local_goods_detail);
		Intent intent = getIntent();
		if (intent != null) {
			goodsNo = intent.getStringExtra("goodsNo");
		}
	}

	private void initErrorViews() {
		// Does nothing until a product has been loaded, since every step below reads localProduct.
		if (null == localProduct) {
			return;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		// The block is inflated without a parent, so explicit layout params are passed when adding
		// it: full width, wrapped height.
		View view = LayoutInflater.from(this).inflate(R.layout.view_local_detail_container, null);
		centerContainer.addView(view, params);
		// The holder searches the whole centre container, which works because the inflated block
		// is its child.
		ViewHolder holder = new ViewHolder(centerContainer);
		double price = localProduct.getGoodsPrice();
		// Prices are treated as cents and shown after ConvertUtil.centsToYuan, with a yuan sign in
		// front.
		holder.tvPrice.setText("￥" + ConvertUtil.centsToYuan(price));
		double oldPrice = localProduct.getGoodsOldUnitPrice();
		holder.tvOldPrice.setText("￥" + ConvertUtil.centsToYuan(oldPrice));
		// OR-ing in the strike-through flag keeps the paint's existing flags while crossing out
		// the old price.
		holder.tvOldPrice.getPaint().setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// Buy and shop clicks are routed to this activity's onClick.
		holder.btnBuy.setOnClickListener(this);
		holder.advNumber.setOnNumberChangedListener(new LocalGoodsDetailCountListener(this));
		holder.rlShop.setOnClickListener(this);
		if (null != localProduct.getGoodsName()) {

			holder.tvName.setText(localProduct.getGoodsName());
		}
		if (null != localProduct.getDescription()) {
			webView.getSettings().setDefaultTextEncodingName("UTF-8");// 取消乱码
			Log.i("TAG", localProduct.getDescription());
			// The regex matches a literal backslash followed by n, not a newline. For example the
			// text a\nb with a real backslash becomes ab.
			Log.i("TAG", localProduct.getDescription().replaceAll("\\\\n", ""));
			// Scales description images to the web view's width and keeps their aspect ratio.
			String CSS_STYLE = "<style type=\"text/css\">" + "img{ width:100%; height: auto; margin:8px auto;}" + "\n" + "</style>";
			webView.loadData(CSS_STYLE + localProduct.getDescription().replaceAll("\\\\n", ""), "text/html; charset=UTF-8", null);
			ImageLoader.getInstance().displayImage(localProduct.getDescription(), holder.mIvLocalgoodsPicture);
		}

		scrollView.setOnTouchListener(new LocalGoodsDetailTouchListener(this));
		toTopButton.setOnClickListener(new LocalGoodsDetailScrollTopListener(this));
	}

	@Override
	protected void initDialogs() {
		// 根据商品ID查询服务器数据
		showLoadingDialogProgress("正在加载...");
		Map<String, String> params = new HashMap<String, String>();
		params.put("goodsNo", goodsNo);
		OkHttpRequest request = new OkHttpRequest("http://203.0.113.10:8020/arsapp-jx/commodity/info", "GET", params);
		// 10404 is the request code that onSuccess checks before parsing.
		OkHttpManager.postOnActivity(this, request, 10404, this);
	}

	@Override
	public void onClick(View v) {
		// The base class handling runs first. Ids other than the two cases below do nothing here.
		super.onClick(v);
		Intent intent = new Intent();
		switch (v.getId()) {
		/* 购买按钮 */
		case R.id.btn_buy:
			intent.setClass(this, BuyLocalGoodsConfirmActivity.class);
			intent.putExtra("goods", localProduct);
			Log.i("LocalDetail", "number is " + buyNumber);
			intent.putExtra("number", buyNumber);
			startActivity(intent);
			break;
		case R.id.rl_shop:
			intent.setClass(this, PickupPointActivity.class);
			intent.putExtra("goodsNo", goodsNo);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onSuccess(int requestCode, int errorCode, String response, Response headerFields) {
		super.onSuccess(requestCode, errorCode, response, headerFields);
		// An empty body stops here after the base callback has already run, so nothing is parsed.
		if (response == null || response.equals("")) {
			ToastUtil.show(this, "加载出错!");
			return;
		}
		if (requestCode == 10404) {
			localProduct = new Gson().fromJson(response, LocalProduct.class);
			if (null != localProduct) {
				// The detail block is filled before the banners are set up from the same product's
				// picture string.
				initErrorViews();
				setBanners(localProduct.getPicture());
			}
		}
	}

	/**
	 * Holds the views of the inflated detail block, bound by the generated injector.
	 */
	static class ViewHolder {

		@InjectView(R.id.tv_price)
		TextView tvPrice;
		@InjectView(R.id.tv_old_price)
		TextView tvOldPrice;
		@InjectView(R.id.adv_number)
		AddOrDecreaseView advNumber;
		@InjectView(R.id.btn_buy)
		TextView btnBuy;
		@InjectView(R.id.tv_name)
		TextView tvName;
		@InjectView(R.id.rl_shop)
		RelativeLayout rlShop;
		@InjectView(R.id.iv_localgoods_picture)
		ImageView mIvLocalgoodsPicture;

		/**
		 * Binding searches under the passed view, so every required id must exist inside it.
		 */
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
