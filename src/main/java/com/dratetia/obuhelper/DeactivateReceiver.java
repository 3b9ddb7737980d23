/*
 * Reacts to a broadcast carrying the OBU deactivation action by logging it and asking the owning
 * activity to start deactivation.
 */
package com.dratetia.obuhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dratetia.common.log.Logger;

final class DeactivateReceiver extends BroadcastReceiver {

	final ObuMainActivity activity;

	DeactivateReceiver(ObuMainActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals("com.dratetia.obuhelper.deactiveobu")) {
			Logger.log("MainActivity", "收到反激活广播");
			// The activity is passed as an argument because requestDeactivate is a static method.
			ObuMainActivity.requestDeactivate(activity);
		}
	}

}
