/*
 * Connects ForgetPwdActivity's annotated fields to views in a layout and routes clicks on its
 * three buttons to its onClick; unbind undoes both. The layout must be set before the constructor
 * runs, because each lookup is required and fails when the id is absent or the view has another
 * type.
 */
package com.privevia.gtkairrecharge.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the binding as already released.
   */
  private ForgetPwdActivity target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View viewGetNum;

  private View viewResetPwd;

  private View viewBack;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtInputNum = Utils.findRequiredViewAsType(source, R.id.et_input_num, "field 'mEtInputNum'", EditText.class);
    target.mEtVerifyNum = Utils.findRequiredViewAsType(source, R.id.et_verify_num, "field 'mEtVerifyNum'", EditText.class);
    // findRequiredView throws IllegalStateException quoting this description if R.id.bt_get_num is
    // not in source; castView does the same when the view is not a Button.
    view = Utils.findRequiredView(source, R.id.bt_get_num, "field 'mBtGetNum' and method 'onClick'");
    target.mBtGetNum = Utils.castView(view, R.id.bt_get_num, "field 'mBtGetNum'", Button.class);
    viewGetNum = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has processed
    // the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.mEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_resert_pwd, "field 'mBtnResertPwd' and method 'onClick'");
    target.mBtnResertPwd = Utils.castView(view, R.id.btn_resert_pwd, "field 'mBtnResertPwd'", Button.class);
    viewResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInputNum = null;
    target.mEtVerifyNum = null;
    target.mBtGetNum = null;
    target.mEtNewPwd = null;
    target.mEtConfirmPwd = null;
    target.mBtnResertPwd = null;
    target.mBtnBack = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    viewGetNum.setOnClickListener(null);
    viewGetNum = null;
    viewResetPwd.setOnClickListener(null);
    viewResetPwd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
