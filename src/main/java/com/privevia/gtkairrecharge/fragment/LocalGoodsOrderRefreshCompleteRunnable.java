/*
 * Ends the refresh state of the fragment's pull-to-refresh order list, hiding its indicator; it is
 * wrapped as a Runnable so it can be posted.
 */
package com.privevia.gtkairrecharge.fragment;

class LocalGoodsOrderRefreshCompleteRunnable implements Runnable {
    final LocalGoodsOrderFragment fragment;

    LocalGoodsOrderRefreshCompleteRunnable(LocalGoodsOrderFragment localGoodsOrderFragment) {
        this.fragment = localGoodsOrderFragment;
    }

    @Override
    public void run() {
        this.fragment.lvOrders.onRefreshComplete();
    }
}
