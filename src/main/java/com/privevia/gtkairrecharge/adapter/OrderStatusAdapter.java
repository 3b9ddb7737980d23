/*
 * Adapter for a grid of order statuses. Each cell shows its status text and is drawn as selected
 * or not, based on the item's own flag.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.OrderStatus;

import java.util.List;

public class OrderStatusAdapter extends
		BaseItemAdapter<OrderStatus> {

	public OrderStatusAdapter(Context context, List<OrderStatus> items) {
		super(context, items);
	}

	@Override
	protected void bindView(CommonViewHolder holder, final int position) {
		OrderStatus orderstatus = this.items.get(position);
		if (null != orderstatus) {
			TextView tv_status = (TextView) holder
					.findChildView(R.id.tv_status);
			tv_status.setText(orderstatus.getStatus());
			// Both branches set the icon visibility, background and text color, so a reused cell
			// never keeps the look of another status.
			if (orderstatus.isSelected()) {
				holder.findChildView(R.id.iv_select).setVisibility(
						View.VISIBLE);
				holder.findChildView(R.id.ll_status_item)
						.setBackgroundResource(
								R.drawable.shape_white_orange_4dp);
				tv_status.setTextColor(context.getResources().getColor(
						R.color.orange));
			} else {
				holder.findChildView(R.id.iv_select).setVisibility(View.GONE);
				holder.findChildView(R.id.ll_status_item)
						.setBackgroundResource(
								R.drawable.shape_white_corners_4dp);
				tv_status.setTextColor(context.getResources().getColor(
						R.color.black_54));
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.grid_order_status;
	}

}
