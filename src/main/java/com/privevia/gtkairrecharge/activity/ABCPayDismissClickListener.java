/*
 * Closes the activity's exit dialog when the bound view is clicked.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class ABCPayDismissClickListener implements View.OnClickListener {
  private final ABCPayWebViewActivity activity;

  ABCPayDismissClickListener(ABCPayWebViewActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.exitDialog.dismiss();
  }
}
