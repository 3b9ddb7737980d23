package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

import com.privevia.util.dialog.ToastUtil;

class CallConfirmListener implements View.OnClickListener {
	final PickupCallListener parent; 

	CallConfirmListener(PickupCallListener pickupCallListener) {
		this.parent = pickupCallListener;
	}

	@Override
	public void onClick(View v) {
		TelephonyManager tm = (TelephonyManager) parent.adapter.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Dials only when a SIM is ready, otherwise shows a toast. ACTION_CALL dials at once and
		// needs the CALL_PHONE permission.
		if (tm != null
				&& tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
			Intent call = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + parent.model.getPointTel()));
			call.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			parent.adapter.context.startActivity(call);
		} else {
			ToastUtil.showToast(parent.adapter.context,
					"SIM卡未插好或手机无SIM卡，请先检查再拨");
		}
	}
}
