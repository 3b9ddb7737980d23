/*
 * Connects UserDetailActivity's views and click handlers through Butter Knife. The constructor
 * looks up each view by id, stores it in the activity's fields, and attaches debounced click
 * listeners for the avatar, change-password, exit and share-log views. unbind reverses this,
 * clearing the fields and listeners, and may succeed only once.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

/**
 * Keeps the four clickable views so unbind can detach their listeners after the activity's fields
 * are nulled.
 */
public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private UserDetailActivity target;

  private View ivUserView;

  private View rlChangePasswordView;

  private View rlExitView;

  private View btnShareLogView;

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description when the id is missing or the view has another type, so a
    // layout mismatch fails at bind time.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mIvNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'mIvUser' and method 'setUserImage'");
    target.mIvUser = Utils.castView(view, R.id.iv_user, "field 'mIvUser'", ImageView.class);
    ivUserView = view;
    // Debounced so a rapid double tap calls setUserImage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUserImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_password, "field 'mRlChangePassword' and method 'openChangePassword'");
    target.mRlChangePassword = Utils.castView(view, R.id.rl_change_password, "field 'mRlChangePassword'", RelativeLayout.class);
    rlChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit, "field 'mRlExit' and method 'exitApp'");
    target.mRlExit = Utils.castView(view, R.id.rl_exit, "field 'mRlExit'", RelativeLayout.class);
    rlExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_log, "field 'btnShareLog' and method 'shareLog'");
    target.btnShareLog = Utils.castView(view, R.id.btn_share_log, "field 'btnShareLog'", Button.class);
    btnShareLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    // A second unbind throws rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
    target.mIvNext = null;
    target.mIvUser = null;
    target.mRlChangePassword = null;
    target.mRlExit = null;
    target.btnShareLog = null;

    // Listeners are removed so the views no longer call into the released activity.
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    rlChangePasswordView.setOnClickListener(null);
    rlChangePasswordView = null;
    rlExitView.setOnClickListener(null);
    rlExitView = null;
    btnShareLogView.setOnClickListener(null);
    btnShareLogView = null;
  }
}
