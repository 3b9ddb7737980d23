/*
 * Click handler for a goods row's buy button that passes the row position, fixed when the handler
 * is built, to the adapter's OnBuyClickListener.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
	final GoodsListAdapter adapter;
	final int position;

	BuyClickListener(GoodsListAdapter goodslistadapter, int position) {
		this.adapter = goodslistadapter;
		this.position = position;
	}

	@Override
	public void onClick(View view1) {
		// The listener is read at click time, not at construction, so a listener set after binding
		// still gets the tap.
		adapter.listener.onBuy(position);
	}
}
