/*
 * Forwards clicks on the guide's center button to the activity's onCenterButtonClick hook, which
 * subclasses implement.
 */
package com.privevia.util.activity;

import android.view.View;

class GuideButtonClickListener implements android.view.View.OnClickListener {

	final GuideBaseActivity activity;
	
	GuideButtonClickListener(GuideBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.onCenterButtonClick();
	}

}
