/*
 * Adapter for pickup point rows. It supplies the row layout and binds each point's name, address
 * and call button. Dialing goes through PickupCallListener and then CallConfirmListener.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.PickupPointModel;

import java.util.List;

public class PickupPointAdapter extends BaseItemAdapter {

	public PickupPointAdapter(Context context, List<PickupPointModel> items) {
		super(context, items);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.list_pickup_point;
	}

	@Override
	protected void bindView(CommonViewHolder holder, int pos) {
		// The cast assumes every item in the list is a PickupPointModel.
		PickupPointModel pointModel = (PickupPointModel) items.get(pos);
		if (pointModel.getPointName() != null) {
			((TextView) holder.findChildView(R.id.tv_name))
					.setText(pointModel.getPointName());
		}
		if (pointModel.getPointAddress() != null) {
			((TextView) holder.findChildView(R.id.tv_address))
					.setText(pointModel.getPointAddress());
		}
		if (pointModel.getPointTel() != null) {
			// A fresh listener is created on each bind, so it always carries this row's own model.
			holder.findChildView(R.id.ll_call).setOnClickListener(
					new PickupCallListener(this, pointModel));
		} else {
			// Clearing the listener means a point without a phone number never keeps a call
			// listener set earlier on the same view.
			holder.findChildView(R.id.ll_call).setOnClickListener(null);
		}
	}
}
