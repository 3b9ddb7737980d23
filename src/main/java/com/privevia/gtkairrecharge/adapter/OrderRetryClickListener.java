/*
 * Click handler for an order's status 4 button. It passes the order it was built with to
 * handleOrderAction, together with the fixed code c51.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;

import com.privevia.gtkairrecharge.bean.LocalGoodsOrder;

/**
 * 订单列表异常处理
 *
 */
class OrderRetryClickListener implements View.OnClickListener {
    final LocalGoodsOrder order;
    final LocalGoodsOrderAdapter adapter;

    OrderRetryClickListener(LocalGoodsOrderAdapter adapter, LocalGoodsOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        adapter.handleOrderAction(order, "c51");
    }
}
