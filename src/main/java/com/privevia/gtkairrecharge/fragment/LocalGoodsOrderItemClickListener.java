/*
 * Opens the order detail screen for a tapped row, passing the order's id as the orderId extra.
 */
package com.privevia.gtkairrecharge.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privevia.gtkairrecharge.activity.LocalGoodsOrderDetailActivity;

class LocalGoodsOrderItemClickListener implements AdapterView.OnItemClickListener {
    final LocalGoodsOrderFragment fragment;

    LocalGoodsOrderItemClickListener(LocalGoodsOrderFragment localGoodsOrderFragment) {
        this.fragment = localGoodsOrderFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // the first list position is the pull-to-refresh header
        int index = i - 1;
        // For example, a tap at list position 3 maps to orders index 2. Position 0, the header,
        // gives -1 and is ignored, as are positions past the list and null entries.
        if (index >= 0) {
            if (index < this.fragment.orders.size() && this.fragment.orders.get(index) != null) {
                Intent intent = new Intent(this.fragment.baseActivity, LocalGoodsOrderDetailActivity.class);
                intent.putExtra("orderId", this.fragment.orders.get(index).getId());
                this.fragment.startActivity(intent);
            }
        }
    }
}
