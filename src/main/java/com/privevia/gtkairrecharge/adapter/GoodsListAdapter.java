/*
 * Base for goods lists whose rows share the list_goods layout. Subclasses fill the row in
 * bindGoods. This class then wires the row's buy button, so taps reach the listener given to
 * setOnBuyClickListener with that row's position.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;

import com.privevia.gtkairrecharge.R;

import java.util.List;

/**
 * 商品列表数据适配器
 * 
 * 购买OBU，ETC货物
 */
public abstract class GoodsListAdapter<T> extends BaseItemAdapter<T> {
	
	public interface OnBuyClickListener {
		void onBuy(int position);
	}

	/**
	 * Package-visible so BuyClickListener can read it when the button is clicked.
	 */
	OnBuyClickListener listener;
	
	public void setOnBuyClickListener(OnBuyClickListener listener) {
		this.listener = listener;
	}

	public GoodsListAdapter(Context context, List<T> items) {
		super(context, items);
	}

	protected abstract void bindGoods(CommonViewHolder holder, int position);
	
	@Override
	protected int getLayoutId() {
		return R.layout.list_goods;
	}

	@Override
	protected void bindView(CommonViewHolder holder, final int position) {
		bindGoods(holder, position);
		// A new handler is set on every bind, so a reused row reports the position it was last
		// bound to.
		holder.findChildView(R.id.btn_buy).setOnClickListener(
				new BuyClickListener(this, position));
	}
	
}
