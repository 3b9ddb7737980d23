/*
 * Connects RegisterActivity to its inflated layout. The constructor looks up nine views by id into
 * the activity's fields and puts click listeners on four of them: three forward to onClick(View),
 * and the agreement text calls the no-argument onClick. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeats. unbind undoes all of this and may run only
 * once; the four clickable views are kept in fields so their listeners can be removed then.
 */
package com.privevia.gtkairrecharge.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set for the binding's lifetime; null afterwards marks the binding as cleared.
   */
  private RegisterActivity target;

  private View viewGetNum;

  private View viewRegister;

  private View viewBack;

  private View viewRead;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // and the quoted text names the field in that error.
    target.mEtInputNum = Utils.findRequiredViewAsType(source, R.id.et_input_num, "field 'mEtInputNum'", EditText.class);
    target.mEtVerifyNum = Utils.findRequiredViewAsType(source, R.id.et_verify_num, "field 'mEtVerifyNum'", EditText.class);
    // Clickable views are fetched as plain View first, so the same reference can be cast into the
    // field, get the listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_get_num, "field 'mBtGetNum' and method 'onClick'");
    target.mBtGetNum = Utils.castView(view, R.id.bt_get_num, "field 'mBtGetNum'", Button.class);
    viewGetNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.mEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'mTvRead' and method 'onClick'");
    target.mTvRead = Utils.castView(view, R.id.tv_read, "field 'mTvRead'", TextView.class);
    viewRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The agreement text calls the no-argument overload, not onClick(View).
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInputNum = null;
    target.mEtVerifyNum = null;
    target.mBtGetNum = null;
    target.mEtNewPwd = null;
    target.mEtConfirmPwd = null;
    target.mBtnRegister = null;
    target.mBtnBack = null;
    target.mCheckbox = null;
    target.mTvRead = null;

    // Removing the listeners detaches the anonymous click classes, which hold the activity, from
    // the views.
    viewGetNum.setOnClickListener(null);
    viewGetNum = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRead.setOnClickListener(null);
    viewRead = null;
  }
}
