/*
 * Binds MessageInfoActivity's seven view fields. The constructor looks up each view in source by
 * id and stores it in the activity's matching field, and unbind sets those fields back to null.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, so the layout must
 * contain every one of these ids.
 */
package com.privevia.gtkairrecharge.activity.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class MessageInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; null here means the bindings are already gone.
   */
  private MessageInfoActivity target;

  @UiThread
  public MessageInfoActivity_ViewBinding(MessageInfoActivity target, View source) {
    this.target = target;

    target.rvMessList = Utils.findRequiredViewAsType(source, R.id.rv_mess, "field 'rvMessList'", RecyclerView.class);
    target.srflRefresh = Utils.findRequiredViewAsType(source, R.id.srfl_refresh, "field 'srflRefresh'", SwipeRefreshLayout.class);
    target.rlFoundHint = Utils.findRequiredViewAsType(source, R.id.rl_found_hint, "field 'rlFoundHint'", RelativeLayout.class);
    target.mLlDataError = Utils.findRequiredViewAsType(source, R.id.ll_found_data_error_hint, "field 'mLlDataError'", LinearLayout.class);
    target.mLlNetError = Utils.findRequiredViewAsType(source, R.id.ll_found_net_error_hint, "field 'mLlNetError'", LinearLayout.class);
    target.tv_error_message = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tv_error_message'", TextView.class);
    target.tv_data_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_data_error_tip, "field 'tv_data_error_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInfoActivity target = this.target;
    // A second unbind finds target null and throws, since the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessList = null;
    target.srflRefresh = null;
    target.rlFoundHint = null;
    target.mLlDataError = null;
    target.mLlNetError = null;
    target.tv_error_message = null;
    target.tv_data_error_tip = null;
  }
}
