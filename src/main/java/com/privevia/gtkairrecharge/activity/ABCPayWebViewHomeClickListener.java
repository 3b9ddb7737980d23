/*
 * Click handler for returning home from the exit dialog: when the dialog exists and is showing, it
 * dismisses it and starts MainActivity.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.view.View;

/**
 * 关闭对话框并返回主页
 */
class ABCPayWebViewHomeClickListener implements View.OnClickListener {

    final ABCPayWebViewActivity activity;

    ABCPayWebViewHomeClickListener(ABCPayWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If exitDialog is null or hidden, the click does nothing.
        if ((activity.exitDialog != null && activity.exitDialog.isShowing())) {
            activity.exitDialog.dismiss();
            Intent i = new Intent(activity, MainActivity.class);
            // With CLEAR_TOP, activities above an existing MainActivity in the task are finished
            // instead of a new copy being stacked on top.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(i);
        }
    }
}
