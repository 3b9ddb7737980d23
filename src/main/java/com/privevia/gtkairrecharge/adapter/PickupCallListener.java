/*
 * Opens a note dialog showing a pickup point's phone number and a dial button. The button's click
 * goes to a CallConfirmListener, which reads this listener's adapter and model.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;

import com.privevia.gtkairrecharge.bean.PickupPointModel;
import com.privevia.util.dialog.NoteDialog;

class PickupCallListener implements View.OnClickListener {

	final PickupPointAdapter adapter;
	final PickupPointModel model;

	PickupCallListener(PickupPointAdapter adapter, PickupPointModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		NoteDialog.showNoteDialog(adapter.context, null, "商铺联系电话："
				+ model.getPointTel(), "拨打", new CallConfirmListener(this)).show();
	}

}
