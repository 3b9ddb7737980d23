/*
 * Opens OrderStatusActivity from LocalGoodsOrderActivity when a view is clicked. The current
 * fragment's status is passed under the extra "type".
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.view.View;

import com.privevia.gtkairrecharge.R;

class LocalGoodsOrderStatusClickListener implements View.OnClickListener {
  private final LocalGoodsOrderActivity activity;

  LocalGoodsOrderStatusClickListener(LocalGoodsOrderActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    Intent intent = new Intent(activity, OrderStatusActivity.class);
    intent.putExtra("type", activity.fragment.getStatus());
    // The result comes back to the activity's onActivityResult with request code 1000.
    activity.startActivityForResult(intent, 1000);
    // This must be called right after starting the activity for the custom slide animation to
    // replace the default transition.
    activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
  }
}
