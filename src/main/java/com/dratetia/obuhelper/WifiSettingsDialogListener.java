/*
 * Confirmation-dialog callback that opens the system Wi-Fi settings screen through the owning
 * activity when the user accepts, and does nothing on decline.
 */
package com.dratetia.obuhelper;

import android.content.Intent;
import android.provider.Settings;

import com.dratetia.obuhelper.ui.dialog.ConfirmCallback;

final class WifiSettingsDialogListener implements ConfirmCallback {

	final ObuMainActivity activity;
	
	WifiSettingsDialogListener(ObuMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean isOk) {
		if (isOk) {
			Intent intent = new Intent(
					Settings.ACTION_WIFI_SETTINGS);
			// Starting from the activity puts the settings screen on its task, so Back returns to
			// it.
			activity.startActivity(intent);
		}
	}

}
