/*
 * Click handler that makes the fragment reload its orders through refresh, whereas the pull
 * gesture goes through loadData instead.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

class LocalGoodsOrderReloadClickListener implements View.OnClickListener {
    final LocalGoodsOrderFragment fragment;

    LocalGoodsOrderReloadClickListener(LocalGoodsOrderFragment localGoodsOrderFragment) {
        this.fragment = localGoodsOrderFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.refresh();
    }
}
