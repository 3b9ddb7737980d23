/*
 * Lists goods orders, showing for each one the first goods item's first picture, name and count,
 * along with the order total and its status text. Orders in status 3 or 4 get a visible button
 * whose listener calls handleOrderAction with a fixed merchant code. That method builds a product
 * from the first goods item and starts WriteCardPayActivity with the order's card number, order
 * number and total. appendOrders adds more orders to the end of the list.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.WriteCardPayActivity;
import com.privevia.gtkairrecharge.bean.LocalGoods;
import com.privevia.gtkairrecharge.bean.LocalGoodsOrder;
import com.privevia.gtkairrecharge.bean.LocalProduct;
import com.privevia.gtkairrecharge.util.ConvertUtil;
import com.privevia.util.dialog.ToastUtil;

import java.util.List;

/**
 * 本地商品订单列表
 *
 */
public class LocalGoodsOrderAdapter extends BaseItemAdapter<LocalGoodsOrder> {
	// 订单图片显示参数
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().
			                                  showImageForEmptyUri(R.drawable.error_square).showImageOnFail(R.drawable.error_square).showImageOnLoading(R.drawable.error_square).
											  cacheInMemory(true).cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).
											  displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20)).
			                                  build();

	public LocalGoodsOrderAdapter(Context context, List<LocalGoodsOrder> orders) {
		super(context, orders);
	}

	/**
	 * 追加订单
	 */
	public void appendOrders(List<LocalGoodsOrder> orders) {
		// With no held list the call does nothing, not even a redraw. The orders argument must not
		// be null, since addAll rejects null.
		if (items != null) {
			items.addAll(orders);
			notifyDataSetChanged();
		}
	}

	@Override
	protected void bindView(CommonViewHolder viewHolder, int position) {
		LocalGoodsOrder order = items.get(position);
		if (order != null) {
			List<LocalGoods> goodsList = order.getGoodsList();
			if (goodsList != null && goodsList.size() > 0) {
				String picture = goodsList.get(0).getPic();
				ImageView iv_picture = viewHolder
						.findChildView(R.id.iv_picture);
				if (picture != null) {
					// Only the first entry of a semicolon-separated list is loaded: a.jpg;b.jpg
					// loads a.jpg. A value made only of separators splits to an empty array, and
					// the row shows the placeholder.
					String pictures[] = picture.split(";");
					if (pictures.length > 0) {
						ImageLoader.getInstance().displayImage(pictures[0], iv_picture, imageOptions, new OrderImageLoadListener(this));
					} else {
						ImageLoader.getInstance().displayImage(null, iv_picture, imageOptions);
					}
				} else {
					ImageLoader.getInstance().displayImage(null, iv_picture, imageOptions);
				}
				TextView tv_name = viewHolder.findChildView(R.id.tv_name);
				tv_name.setText(goodsList.get(0).getGoodsName());
				String strNum = context.getResources().getString(
						R.string.order_goods_number);
				TextView tv_num = viewHolder.findChildView(R.id.tv_num);
				tv_num.setText(String.format(strNum, goodsList.get(0)
						.getGoodsNum()));
				TextView tv_price = viewHolder.findChildView(R.id.tv_price);
				// The total shown is the whole order's toll passed through
				// ConvertUtil.centsToYuan, not the first item's price.
				tv_price.setText("¥" + ConvertUtil.centsToYuan(order.getToll()));
				Button btn_pay = viewHolder.findChildView(R.id.btn_pay);
				TextView tv_status = viewHolder.findChildView(R.id.tv_status);
				tv_status.setText("订单状态：" + LocalGoodsOrder.getStatusString(order.getStatus()));
				// A new listener is set on every bind, so a recycled button always acts on this
				// row's order. Any status other than 3 or 4 hides the button.
				if (order.getStatus() == 3) {
					btn_pay.setText(context.getResources().getString(R.string.btn_order_local_goods_unpaid));
					btn_pay.setOnClickListener(new OrderPayClickListener(this, order));
					btn_pay.setVisibility(View.VISIBLE);
				} else if (order.getStatus() == 4) {
					btn_pay.setText(context.getResources().getString(R.string.btn_order_local_goods_exception));
					btn_pay.setOnClickListener(new OrderRetryClickListener(this, order));
					btn_pay.setVisibility(View.VISIBLE);
				} else {
					btn_pay.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 未支付或异常订单处理
	 */
	void handleOrderAction(LocalGoodsOrder order, String merchantCode) {
		if (order != null) {
			String cardNo = order.getCardNo();
			String listNo = order.getListNo();
			int toll = order.getToll();
			List<LocalGoods> goodsList = order.getGoodsList();
			// Only the first goods item is passed on, priced at the whole order's toll. An order
			// with no goods does nothing and shows no message.
			if (goodsList != null && goodsList.size() > 0) {
				LocalGoods localGoods = goodsList.get(0);
				LocalProduct localProduct = new LocalProduct();
				localProduct.setLocalGoods(localGoods);
				localProduct.setGoodsPrice(toll);
				startWriteCardPay(localProduct, cardNo, listNo, toll, merchantCode);
			}
		} else {
			ToastUtil.showToast(context, "订单信息有误，请先检查");
		}
	}

	/**
	 * 进入支付界面
	 */
	private void startWriteCardPay(LocalProduct localProduct, String cardNo, String orderNo,
								   int payRealMoney, String merchantCode) {
		Intent intentPay = new Intent(context, WriteCardPayActivity.class);
		Bundle mBundle = new Bundle();
		// These are the keys the pay screen receives. The order number travels as billNo and the
		// total as totalPrice, and handleException is always true from this list.
		mBundle.putBoolean("handleException", true);
		mBundle.putSerializable("goods", localProduct);
		mBundle.putString("cardNo", cardNo);
		mBundle.putString("billNo", orderNo);
		mBundle.putString("code", merchantCode);
		mBundle.putInt("totalPrice", payRealMoney);
		intentPay.putExtras(mBundle);
		context.startActivity(intentPay);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.list_local_goods_order;
	}
}
