/*
 * Looks up the six views that CreditRecordFragment uses (list, swipe-refresh layout, two error
 * panels and two error texts) in a source view and stores them in its fields. unbind nulls the
 * same six fields once.
 */
package com.privevia.gtkairrecharge.fragment.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class CreditRecordFragment_ViewBinding implements Unbinder {
  private CreditRecordFragment target;

  @UiThread
  public CreditRecordFragment_ViewBinding(CreditRecordFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type, so the inflated layout must hold all six ids.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swip_refresh, "field 'mSwipRefresh'", SwipeRefreshLayout.class);
    target.mLlNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'mLlNetworkError'", LinearLayout.class);
    target.mLlDataError = Utils.findRequiredViewAsType(source, R.id.ll_data_error, "field 'mLlDataError'", LinearLayout.class);
    target.mTvDataError = Utils.findRequiredViewAsType(source, R.id.tv_data_error_tip, "field 'mTvDataError'", TextView.class);
    target.mTvBottomError = Utils.findRequiredViewAsType(source, R.id.tv_error_bottom, "field 'mTvBottomError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditRecordFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners are attached by this class, so clearing the fields is all that unbind releases.
    target.mListview = null;
    target.mSwipRefresh = null;
    target.mLlNetworkError = null;
    target.mLlDataError = null;
    target.mTvDataError = null;
    target.mTvBottomError = null;
  }
}
