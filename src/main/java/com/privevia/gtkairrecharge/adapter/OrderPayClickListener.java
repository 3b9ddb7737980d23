/*
 * Click handler for an order's status 3 button. It passes the order it was built with to
 * handleOrderAction, together with the fixed code c52.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;

import com.privevia.gtkairrecharge.bean.LocalGoodsOrder;

/**
 * 订单列表支付
 *
 */
class OrderPayClickListener implements View.OnClickListener {
    final LocalGoodsOrder order;
    final LocalGoodsOrderAdapter adapter;

    OrderPayClickListener(LocalGoodsOrderAdapter adapter, LocalGoodsOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        adapter.handleOrderAction(order, "c52");
    }
}
