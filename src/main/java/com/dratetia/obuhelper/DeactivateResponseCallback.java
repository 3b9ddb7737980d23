/*
 * Handles the network reply to a deactivation request: a failed call and each response outcome are
 * only logged, and nothing on the activity is changed.
 */
package com.dratetia.obuhelper;

import com.dratetia.common.log.Logger;
import com.dratetia.common.network.response.callback.ResponseCallback;
import com.dratetia.common.network.response.bean.BaseIResponse;

final class DeactivateResponseCallback extends ResponseCallback {
	
	final ObuMainActivity activity;

	DeactivateResponseCallback(ObuMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		Logger.log("MainActivity", "反激活失败");
	}

	@Override
	public final void onResponse(Object obj) {
		// The reply is cast to BaseIResponse without a check, so any other payload type throws
		// ClassCastException here.
		BaseIResponse response = (BaseIResponse) obj;
		if (response.isSuccess()) {
			Logger.log("MainActivity", "反激活成功");
		} else {
			Logger.log("MainActivity", "异常" + response.getMessage());
		}
	}

}
