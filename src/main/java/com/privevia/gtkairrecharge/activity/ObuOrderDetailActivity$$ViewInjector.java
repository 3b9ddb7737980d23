/*
 * Binds ObuOrderDetailActivity's retry button, pull-to-refresh list, network-error layout and
 * no-result layout from their ids. No listeners are attached here, because the activity sets its
 * own. reset nulls all four fields.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class ObuOrderDetailActivity$$ViewInjector<T extends com.privevia.gtkairrecharge.activity.ObuOrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails if its id is absent, so the order-list layout must contain all four.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_retry, "field 'mBtnRetry'");
    target.mBtnRetry = finder.castView(view, R.id.btn_retry, "field 'mBtnRetry'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_list_view, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.pull_to_refresh_list_view, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.ll_network_error, "field 'mLlNetError'");
    target.mLlNetError = finder.castView(view, R.id.ll_network_error, "field 'mLlNetError'");
    view = finder.findRequiredView(source, R.id.ll_not_result, "field 'mLlNotResult'");
    target.mLlNotResult = finder.castView(view, R.id.ll_not_result, "field 'mLlNotResult'");
  }

  @Override public void reset(T target) {
    target.mBtnRetry = null;
    target.mPullToRefreshListView = null;
    target.mLlNetError = null;
    target.mLlNotResult = null;
  }
}
