/*
 * Applies an order query response to the order detail screen. It always ends the pull-to-refresh
 * animation; only when the code is 10113 does it parse the JSON into the activity's orderList,
 * drop orders with status -1, and show either the list or the no-result panel. Any other code
 * leaves the panels as they were.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import com.google.gson.Gson;
import com.privevia.gtkairrecharge.bean.ObuOrderDetail;

import java.util.Iterator;
import java.util.List;

class ObuOrderDetailLoadRunnable implements Runnable {
    final ObuOrderDetailActivity activity;
    final int code;
    final String json;

    ObuOrderDetailLoadRunnable(ObuOrderDetailActivity activity, int code, String json) {
        this.activity = activity;
        this.code = code;
        this.json = json;
    }

    public void run() {
        this.activity.mPullToRefreshListView.onRefreshComplete();
        if (this.code == 10113) {
            Gson gson = new Gson();
            // A parse failure is logged and shows the network error panel instead of the list.
            try {
                // The TypeToken subclass supplies List<ObuOrderDetail> so Gson builds typed
                // elements; a null or empty JSON string gives a null list, which falls through to
                // the no-result panel.
                this.activity.orderList = ((List) gson.fromJson(this.json, new ObuOrderDetailTypeToken(this).getType()));
            } catch (Exception e) {
                e.printStackTrace();
                this.activity.mPullToRefreshListView.setVisibility(View.GONE);
                this.activity.mLlNotResult.setVisibility(View.GONE);
                this.activity.mLlNetError.setVisibility(View.VISIBLE);
                return;
            }
            // 状态为-1的订单不显示
            if (this.activity.orderList != null && this.activity.orderList.size() > 0) {
                // Iterator.remove is used because removing from the list inside a for-each loop
                // would throw ConcurrentModificationException.
                Iterator<ObuOrderDetail> it = this.activity.orderList.iterator();
                while (it.hasNext()) {
                    ObuOrderDetail od = it.next();
                    if (od.getStatus() == -1) {
                        it.remove();
                    }
                }
            }
            // 订单显示
            if (this.activity.orderList != null && this.activity.orderList.size() > 0) {
                this.activity.mPullToRefreshListView.setVisibility(View.VISIBLE);
                this.activity.mLlNetError.setVisibility(View.GONE);
                this.activity.mLlNotResult.setVisibility(View.GONE);
                this.activity.showOrders(this.activity.orderList);
            } else {
                this.activity.mPullToRefreshListView.setVisibility(View.GONE);
                this.activity.mLlNetError.setVisibility(View.GONE);
                this.activity.mLlNotResult.setVisibility(View.VISIBLE);
            }
        }
    }
}
