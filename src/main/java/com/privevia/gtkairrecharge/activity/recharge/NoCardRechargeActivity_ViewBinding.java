/*
 * Looks up the toolbar, title, right title and app bar views of NoCardRechargeActivity by id,
 * stores them in its fields, and clears those fields on unbind. Every lookup is required, so a
 * layout that lacks any of these ids, or holds a different view type there, throws during binding.
 */
package com.privevia.gtkairrecharge.activity.recharge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.privevia.gtkairrecharge.R;

public class NoCardRechargeActivity_ViewBinding implements Unbinder {
  private NoCardRechargeActivity target;

  @UiThread
  public NoCardRechargeActivity_ViewBinding(NoCardRechargeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", Toolbar.class);
    target.ablLayout = Utils.findRequiredViewAsType(source, R.id.abl_layout, "field 'ablLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoCardRechargeActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.commonToolbar = null;
    target.ablLayout = null;
  }
}
