/*
 * Binds the views of OrderListActivity's layout into its fields and routes taps on the no-data and
 * network-error layouts to its onClick. The constructor looks each id up under source, casts it to
 * the field's widget type and, for the two clickable layouts, keeps the View so unbind can later
 * detach the listener. unbind nulls every field it set and must be called at most once.
 */
package com.privevia.gtkairrecharge.activity.bluebox;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Held only so unbind can clear the click listener attached to it; the same View is also stored
   * in target.mNoDataLayout.
   */
  private View viewNoDataLayout;

  private View viewNetworkError;

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget type makes this throw at bind time, and the quoted text names
    // the field in the message.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_no_order_layout, "field 'mNoDataLayout' and method 'onClick'");
    target.mNoDataLayout = Utils.castView(view, R.id.ll_no_order_layout, "field 'mNoDataLayout'", LinearLayout.class);
    viewNoDataLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_network_error, "field 'mNetwordErrorLayout' and method 'onClick'");
    target.mNetwordErrorLayout = Utils.castView(view, R.id.ll_network_error, "field 'mNetwordErrorLayout'", LinearLayout.class);
    viewNetworkError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mSwipRefresh = null;
    target.mNoDataLayout = null;
    target.mNetwordErrorLayout = null;

    viewNoDataLayout.setOnClickListener(null);
    viewNoDataLayout = null;
    viewNetworkError.setOnClickListener(null);
    viewNetworkError = null;
  }
}
