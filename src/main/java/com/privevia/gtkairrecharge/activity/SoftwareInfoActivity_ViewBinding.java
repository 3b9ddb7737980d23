/*
 * Binds SoftwareInfoActivity's two TextView fields and its click handlers to views in an inflated
 * layout, and releases them in unbind. tv_phone is both stored in mTvPhone and wired to
 * onViewClicked. tv_qq_number, tv_wei_gongzhong and tv_wei_phone also go to onViewClicked, while
 * ll_check_version and ll_user_protocol call checkVersion and openUserProtocol without passing the
 * view. Each clickable view is kept in a field here so that unbind can remove its listener.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class SoftwareInfoActivity_ViewBinding implements Unbinder {
  private SoftwareInfoActivity target;

  private View tvPhoneView;

  private View checkVersionView;

  private View userProtocolView;

  private View weiGongzhongView;

  private View weiPhoneView;

  private View qqNumberView;

  /**
   * Any missing id or wrong view class makes the Utils lookups throw, and the message names the
   * field or method taken from the description string.
   */
  @UiThread
  public SoftwareInfoActivity_ViewBinding(final SoftwareInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the four after it are bound only for their click method and are not stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.ll_check_version, "method 'checkVersion'");
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_protocol, "method 'openUserProtocol'");
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUserProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wei_gongzhong, "method 'onViewClicked'");
    weiGongzhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wei_phone, "method 'onViewClicked'");
    weiPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_number, "method 'onViewClicked'");
    qqNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftwareInfoActivity target = this.target;
    // A second unbind throws. The local copy lets the target's fields still be cleared after
    // this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCurrentVersion = null;
    target.mTvPhone = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    weiGongzhongView.setOnClickListener(null);
    weiGongzhongView = null;
    weiPhoneView.setOnClickListener(null);
    weiPhoneView = null;
    qqNumberView.setOnClickListener(null);
    qqNumberView = null;
  }
}
