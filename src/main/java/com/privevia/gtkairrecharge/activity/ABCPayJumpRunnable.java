/*
 * Moves a paid order from the bank payment web page to the card-writing screen. It marks the
 * order, passes it as the "model" extra with FLAG_ACTIVITY_CLEAR_TOP, and finishes the web page.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.os.Bundle;

import com.privevia.gtkairrecharge.util.ToastUtil;

class ABCPayJumpRunnable implements Runnable {
    final ABCPayWebViewActivity activity;

    ABCPayJumpRunnable(ABCPayWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no order there is nothing to hand over, so only a toast is shown and the web page
        // stays open.
        if (activity.order == null) {
            ToastUtil.show(activity, "页面跳转出错");
            return;
        }
        activity.order.setStatus((byte) 1);
        activity.order.setType("abc");
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", activity.order);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, WriteCardActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}
