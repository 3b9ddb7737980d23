/*
 * Opens the detail screen for a tapped local goods item, passing its goodsNo as the extra.
 */
package com.privevia.gtkairrecharge.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privevia.gtkairrecharge.activity.LocalGoodsDetailActivity;

class MallChildLocalGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final MallChildLocalFragment fragment;

    MallChildLocalGoodsItemClickListener(MallChildLocalFragment mallChildLocalFragment) {
        this.fragment = mallChildLocalFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // the first list position is the pull-to-refresh header
        int index = i - 1;
        // For example, list position 1 maps to items index 0. The header at position 0 gives -1
        // and does nothing, and positions beyond the list or null items are skipped too.
        if (index >= 0) {
            if (index < this.fragment.items.size() && this.fragment.items.get(index) != null) {
                Intent intent = new Intent(this.fragment.baseActivity, LocalGoodsDetailActivity.class);
                intent.putExtra("goodsNo", this.fragment.items.get(index).getGoodsNo());
                this.fragment.startActivity(intent);
            }
        }
    }
}
