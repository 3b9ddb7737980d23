/*
 * Ends the refresh state of the fragment's pull-to-refresh goods list, hiding its indicator; it is
 * wrapped as a Runnable so it can be posted.
 */
package com.privevia.gtkairrecharge.fragment;

class MallChildRefreshCompleteRunnable implements Runnable {
    final MallChildFragment fragment;

    MallChildRefreshCompleteRunnable(MallChildFragment mallChildFragment) {
        this.fragment = mallChildFragment;
    }

    @Override
    public void run() {
        this.fragment.mLvGoods.onRefreshComplete();
    }
}
