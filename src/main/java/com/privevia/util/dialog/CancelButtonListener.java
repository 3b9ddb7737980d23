/*
 * Click listener that cancels the dialog it was given; NoteDialog uses it when no left-button
 * listener is passed.
 */
package com.privevia.util.dialog;

import android.app.Dialog;
import android.view.View;

final class CancelButtonListener implements View.OnClickListener {

	final Dialog dialog;
	
	CancelButtonListener(Dialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View arg0) {
		dialog.cancel();
	}

}
