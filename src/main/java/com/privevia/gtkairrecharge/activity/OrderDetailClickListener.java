/*
 * Opens the local-goods order detail screen for the payment response's order id and closes this
 * result screen. Nothing happens while the response or its order id is null.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.view.View;

class OrderDetailClickListener implements View.OnClickListener {

    private final WriteCardPayResultActivity activity;

    OrderDetailClickListener(WriteCardPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.payResp != null && this.activity.payResp.getOrderId() != null) {
            Intent intent = new Intent(this.activity, LocalGoodsOrderDetailActivity.class);
            // Concatenation puts the id in as a String extra.
            intent.putExtra("orderId", "" + this.activity.payResp.getOrderId());
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
