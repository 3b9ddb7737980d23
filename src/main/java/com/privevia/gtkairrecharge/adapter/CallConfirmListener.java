/*
 * Handles the dial button of the pickup point call dialog. The context and phone number come from
 * the PickupCallListener that created it. A call intent to the point's number starts only once the
 * CALL_PHONE permission is granted.
 */
package com.privevia.gtkairrecharge.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

import com.privevia.util.dialog.ToastUtil;
import com.privevia.permissionlibrary.PermissionRequester;

class CallConfirmListener implements View.OnClickListener {
	/**
	 * The creating listener, which gives access to both the adapter's context and the clicked
	 * pickup point model.
	 */
	final PickupCallListener parent; 

	CallConfirmListener(PickupCallListener pickupCallListener) {
		this.parent = pickupCallListener;
	}

	@Override
	public void onClick(View v) {
		TelephonyManager tm = (TelephonyManager) parent.adapter.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Dials only when a SIM is ready, otherwise shows a toast. ACTION_CALL dials at once and
		// needs the CALL_PHONE permission, which is asked for first.
		if (tm != null
				&& tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
			// The number is appended to "tel:" as it is. PickupPointAdapter attaches a
			// PickupCallListener only when the point's phone is non-null.
			Intent call = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + parent.model.getPointTel()));
			call.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PermissionRequester.getInstance().requestPermissions(parent.adapter.context,
					new PermissionRequester.PermissionCallback() {
						@Override
						public void permissionSuccess(int requestCode) {
							parent.adapter.context.startActivity(call);
						}

						// When the permission is denied, nothing happens: there is no call and no
						// message.
						@Override
						public void permissionFailure(int requestCode, String[] permissions) {
						}
					}, Manifest.permission.CALL_PHONE);
		} else {
			ToastUtil.showToast(parent.adapter.context,
					"SIM卡未插好或手机无SIM卡，请先检查再拨");
		}
	}
}
