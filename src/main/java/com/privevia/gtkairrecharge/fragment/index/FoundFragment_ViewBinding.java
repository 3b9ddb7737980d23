/*
 * Binds FoundFragment's five view fields by id, puts click handlers on the two error layouts and
 * removes both in unbind. unbind may run only once, after which the fragment's view fields are
 * null.
 */
package com.privevia.gtkairrecharge.fragment.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  private View networkErrorView;

  private View dataErrorView;

  @UiThread
  public FoundFragment_ViewBinding(final FoundFragment target, View source) {
    this.target = target;

    View view;
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    // The network error layout is bound to two methods, so each tap calls onClick() and then
    // onClick(View).
    view = Utils.findRequiredView(source, R.id.ll_network_error, "field 'mLlNetworkError', method 'onClick', and method 'onClick'");
    target.mLlNetworkError = Utils.castView(view, R.id.ll_network_error, "field 'mLlNetworkError'", LinearLayout.class);
    networkErrorView = view;
    // These listeners last only until FoundFragment.setRetryListener replaces them in initViews,
    // which runs right after binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
        target.onClick(v);
      }
    });
    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swip_refresh, "field 'mSwipRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_data_error, "field 'mLlDataError' and method 'onClick'");
    target.mLlDataError = Utils.castView(view, R.id.ll_data_error, "field 'mLlDataError'", LinearLayout.class);
    dataErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'mTvErrorMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFragment target = this.target;
    // A second unbind throws; after the first, the fragment's view fields are null, and the
    // fragment's network callbacks check for that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mLlNetworkError = null;
    target.mSwipRefresh = null;
    target.mLlDataError = null;
    target.mTvErrorMessage = null;

    // Removing the listeners also drops their captured reference to the fragment.
    networkErrorView.setOnClickListener(null);
    networkErrorView = null;
    dataErrorView.setOnClickListener(null);
    dataErrorView = null;
  }
}
