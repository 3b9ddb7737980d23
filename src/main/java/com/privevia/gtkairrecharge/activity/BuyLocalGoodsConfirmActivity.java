/*
 * Shows a local product passed in by intent, lets the user pick a quantity with a running total,
 * and lists the payment cards bound to this device. onCreate injects the views, builds the image
 * options and then reads the intent extras and fills in the product. That order matters because
 * showProduct uses both the views and imageOptions. initDialogs sends a GET with the device IMEI
 * under request type 10305, and onSuccess turns a non-empty reply into CardInfoShow rows through
 * showBoundCards.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Response;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.BindCardListAdapter;
import com.privevia.gtkairrecharge.bean.CardInfoShow;
import com.privevia.gtkairrecharge.bean.LocalProduct;
import com.privevia.gtkairrecharge.callback.HttpCallback;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.ConvertUtil;
import com.privevia.gtkairrecharge.util.DeviceInfo;
import com.privevia.gtkairrecharge.util.ListViewUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.view.AddOrDecreaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地 地面付-确认页面
 */
public class BuyLocalGoodsConfirmActivity extends
		BaseContainErrorTipsActivity implements HttpCallback {
	
	@InjectView(R.id.iv_picture)
	ImageView ivPicture;
	
	@InjectView(R.id.tv_name)
	TextView tvName;
	
	@InjectView(R.id.tv_des)
	TextView tvDes;
	
	@InjectView(R.id.tv_price)
	TextView tvPrice;
	
	@InjectView(R.id.adv_number)
	AddOrDecreaseView advNumber;
	
	@InjectView(R.id.rl_pickup_point)
	RelativeLayout rlPickupPoint;
	
	@InjectView(R.id.iv_add)
	ImageView ivAdd;
	
	@InjectView(R.id.tv_add_card)
	TextView tvAddCard;
	
	@InjectView(R.id.ll_add_card)
	LinearLayout llAddCard;
	
	@InjectView(R.id.lv_bind_cards)
	ListView lvBindCards;

	@InjectView(R.id.tv_total_number)
	TextView tvTotalNumber;
	@InjectView(R.id.tv_total_price)
	TextView tvTotalPrice;
	
	@InjectView(R.id.tv_confirm)
	TextView tvConfirm;

	private DisplayImageOptions imageOptions;
	int buyNumber = 1;
	private LocalProduct localProduct;
	/**
	 * Null until the first successful card reply; onClick treats null and empty alike as having no
	 * bound card.
	 */
	List<CardInfoShow> boundCards;
	CardInfoShow selectedCard;
	/**
	 * Created on the first card reply and reused afterwards, so later replies only refresh its
	 * data.
	 */
	BindCardListAdapter cardAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_local_goods_confirm);
		ButterKnife.inject(this);
		setBarTitle(R.string.title_activity_buy_local_goods_confirm);
		registerNetworkReceiver();
		// Must run after registerNetworkReceiver, because showProduct passes imageOptions to the
		// image loader.
		unregisterNetworkReceiver();
	}
	
	@Override
	protected void initDialogs() {
		initErrorViews();
	}
	
	private void initErrorViews() {
		// The IMEI is sent as deviceNo, and onSuccess matches the reply by the request code 10305.
		final String imei = DeviceInfo.getImei(this);
	
		showLoadingDialogProgress("正在加载,请稍候...");
		Map<String, String> params = new HashMap<String, String>();
		params.put("deviceNo", imei);
		OkHttpRequest okHttpRequest = new OkHttpRequest("http://203.0.113.1:8020/arsapp-jx/card/binding", "GET", params);
		OkHttpManager.postOnActivity(this, okHttpRequest, 10305, this);
	}
	
	private void registerNetworkReceiver(){
		this.imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.error_rect)
				.showImageOnFail(R.drawable.error_rect)
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).build();
	}
	
	private void unregisterNetworkReceiver(){
		Intent intent = getIntent();
		if (intent != null) {
			buyNumber = intent.getIntExtra("number", 1);
			localProduct = (LocalProduct)intent.getSerializableExtra("goods");
			if(localProduct != null){
				showProduct(localProduct);
			}
		}
	}
	
	private void showProduct(LocalProduct localProduct){
		if(localProduct.getPicture() != null){
			// Picture holds URLs separated by semicolons and only the first is shown, so
			// "a.jpg;b.jpg" displays a.jpg. The length check matters for a value made only of
			// semicolons, which split turns into an empty array.
			String[] imageUrls = localProduct.getPicture().split(";");
			if(imageUrls.length > 0){
				ImageLoader.getInstance().displayImage(imageUrls[0], ivPicture, imageOptions, new GoodsImageLoadingListener(this));
			}
		}
		if(localProduct.getGoodsName() != null){
			tvName.setText(localProduct.getGoodsName());
		}
		
		int price = localProduct.getGoodsUnitPrice();
		tvPrice.setText("¥"+ConvertUtil.centsToYuan(price));
		
		rlPickupPoint.setOnClickListener(this);
		
		advNumber.setText(""+buyNumber);
		advNumber.setOnNumberChangedListener(new GoodsNumberChangeListener(this, price));
		
		String numberFormat = getResources().getString(R.string.choose_goods_number);
		tvTotalNumber.setText(String.format(numberFormat, advNumber.getText()));
		
		String format = getResources().getString(R.string.choose_goods_total_price);
		// The total is the unit price times the picker's current value, so 1500 and 2 give 3000
		// before conversion. Html.fromHtml is needed so the font tag colours the amount.
		tvTotalPrice.setText(Html.fromHtml(format + "<font color=#F2AD38>￥" + ConvertUtil.centsToYuan(price*advNumber.getText()) + "</font>"));
		
		tvAddCard.setOnClickListener(this);
		tvConfirm.setOnClickListener(new BuyGoodsClickListener(this, localProduct));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.rl_pickup_point:
			intent = new Intent();
			intent.setClass(this, PickupPointActivity.class);
			intent.putExtra("goodsNo", localProduct.getGoodsNo());
			this.startActivity(intent);
			break;
		case R.id.tv_confirm:
			// Confirming is refused with a toast until at least one bound card has been loaded.
			if (boundCards == null || boundCards.size() == 0) {
				ToastUtil.show(this, "请先绑卡");
				return;
			}
			
			break;
		case R.id.tv_add_card:
			openActivity(AddCardActivity.class);
			break;

		default:
			break;
		}
		
		
		
	}
	
	protected void showBoundCards(List<String> listCards) {
		if (listCards != null) {
			boundCards = new ArrayList<CardInfoShow>();
			for (String strCard : listCards) {
				// An entry is kept only if it splits into exactly three comma-separated fields:
				// card-number suffix, plate and balance. Because split drops trailing empty
				// fields, "x,y," yields two fields and is skipped.
				String singleCardSplit[] = strCard.split(",");
				if (singleCardSplit == null || singleCardSplit.length != 3) {
					continue;
				}
				CardInfoShow cardInfo = new CardInfoShow();
				cardInfo.setCardNo("3601" + singleCardSplit[0]);
				// Characters 8 and 9 of the prefixed number pick the type, which are characters 4
				// and 5 of the first field. For example, "1234567890" becomes "36011234567890" and
				// gives "56". The first field needs at least six characters, or substring throws.
				String cardType = cardInfo.getCardNo().substring(8, 10);
				if (cardType != null && cardType.equals("22")) {
					cardInfo.setCardType("储值卡");
				} else if (cardType != null && cardType.equals("23")) {
					cardInfo.setCardType("记账卡");
				} else {
					cardInfo.setCardType("其他卡");
				}
				String vehplate = singleCardSplit[1];
				if (vehplate != null && vehplate.length() >= 1) {
					// Drops the first character of the plate, so "AB123" becomes "B123"; an empty
					// plate stays empty.
					vehplate = vehplate.substring(1, vehplate.length());
				}
				cardInfo.setVehPlate(""+vehplate );
				try {
					// The balance is truncated toward zero and negatives become 0, so "12.9" gives
					// 12 and "-3" gives 0. On an unparsable value setMoney is never called, but
					// the card is still added.
					double yuan = Double.parseDouble("" + singleCardSplit[2]);
					if (yuan >= 0)
						cardInfo.setMoney((int) yuan);
					else
						cardInfo.setMoney(0);
				} catch (Exception e) {}
				boundCards.add(cardInfo);
			}
			if (cardAdapter == null) {
				cardAdapter = new BindCardListAdapter(this, boundCards);
				lvBindCards.setAdapter(cardAdapter);
			} else {
				cardAdapter.refreshCards(boundCards);
			}
			// Resizes the list to fit all rows once the adapter has the new data; the item
			// listener is set again on every call.
			ListViewUtil.setListViewHeightToContent(lvBindCards);
			lvBindCards.setOnItemClickListener(new CardSelectItemClickListener(this));

		}
	}

	@Override
	public void onSuccess(int requestType, int statusCode, String resultDes,
			Response headers) {
		super.onSuccess(requestType, statusCode, resultDes, headers);
		// Only an HTTP 200 for request 10305 is handled. An empty or null list hides the card list
		// and shows the add-card layout instead.
		if (statusCode == 200) {
			if (requestType == 10305) {
				CardListTypeToken cardListToken = new CardListTypeToken(this);
				List<String> listCards = AppUtil.fromJsonType(resultDes, cardListToken);
				
				if (listCards != null && listCards.size() > 0) {
					lvBindCards.setVisibility(View.VISIBLE);
					llAddCard.setVisibility(View.GONE);
					showBoundCards(listCards);
				} else {
					lvBindCards.setVisibility(View.GONE);
					llAddCard.setVisibility(View.VISIBLE);
				}
			}
		}

	}

}
