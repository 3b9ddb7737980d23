/*
 * Click listener that cancels its dialog; NoteDialog uses it when the right button has no listener
 * of its own.
 */
package com.privevia.util.dialog;

import android.app.Dialog;
import android.view.View;

final class ConfirmButtonListener implements View.OnClickListener {

	final Dialog dialog;
	
	ConfirmButtonListener(Dialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View arg0) {
		dialog.cancel();
	}

}
