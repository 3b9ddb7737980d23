/*
 * Connects OrderPayActivity's layout to its fields and click handlers. The constructor finds each
 * required view under source and casts it to the field type. For the clickable views it attaches a
 * DebouncingOnClickListener that forwards to close, addAddress, address or onViewClicked, and
 * keeps the View in a field of this class. unbind reverses this: it clears the target, nulls every
 * injected field, and detaches and drops each stored listener view. A second call to unbind
 * throws.
 */
package com.privevia.gtkairrecharge.activity.bluebox;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * Each View field here is kept only so unbind can remove the listener set on it; iv_add has no
   * activity field, so viewAddIcon is the only reference to it.
   */
  private View viewConfirmPay;

  private View viewBack;

  private View viewClose;

  private View viewAdd;

  private View viewSave;

  private View viewSelectAddress;

  private View viewAddIcon;

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, quoting the description, and
    // castView throws when the view is not of the field's type, so a layout mismatch fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.btn_confirm_pay, "field 'mBtnConfirmPay' and method 'onViewClicked'");
    target.mBtnConfirmPay = Utils.castView(view, R.id.btn_confirm_pay, "field 'mBtnConfirmPay'", Button.class);
    viewConfirmPay = view;
    // ButterKnife's DebouncingOnClickListener drops a tap that arrives before the main thread has
    // run its re-enable post, so a rapid double tap reaches the activity once. onViewClicked adds
    // its own 1000 ms gap on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'address'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.address(v);
      }
    });
    target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    target.mIvSelectAddress = Utils.findRequiredViewAsType(source, R.id.iv_select_address, "field 'mIvSelectAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'address'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.address(v);
      }
    });
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.titleRight, "field 'mTitleRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", RelativeLayout.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvDescirp = Utils.findRequiredViewAsType(source, R.id.tv_descirp, "field 'mTvDescirp'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'close'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // ll_add and iv_add both call addAddress, and its switch treats the two ids the same way.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'addAddress'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAddress(v);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'mTvAddressDetail'", TextView.class);
    target.mLlGetAddress = Utils.findRequiredViewAsType(source, R.id.ll_get_address, "field 'mLlGetAddress'", LinearLayout.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", RelativeLayout.class);
    // ll_select_address is declared by two handlers, so a single listener calls both.
    view = Utils.findRequiredView(source, R.id.ll_select_address, "field 'mLlSelectAddress', method 'onViewClicked', and method 'address'");
    target.mLlSelectAddress = Utils.castView(view, R.id.ll_select_address, "field 'mLlSelectAddress'", LinearLayout.class);
    viewSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked runs first and has no case for this id, so the visible effect comes from
        // address, which hides the keyboard and opens the picker.
        target.onViewClicked(v);
        target.address(v);
      }
    });
    target.mDialogAddAddress = Utils.findRequiredViewAsType(source, R.id.dialog_add_address, "field 'mDialogAddAddress'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.tvBoxCount = Utils.findRequiredViewAsType(source, R.id.tv_box_count, "field 'tvBoxCount'", TextView.class);
    // Bound for its click only; no field in the activity receives this view.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'addAddress'");
    viewAddIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAddress(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // Reading target and then nulling it first makes a repeated unbind fail at once instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnConfirmPay = null;
    target.mIvClose = null;
    target.mTvAddressName = null;
    target.mIvSelectAddress = null;
    target.mTvSave = null;
    target.mTitleRight = null;
    target.mTvRight = null;
    target.mTitleView = null;
    target.mIvPic = null;
    target.mTvDescirp = null;
    target.mTvPrice = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mLlAdd = null;
    target.mTvPhone = null;
    target.mTvAddressDetail = null;
    target.mLlGetAddress = null;
    target.mLlRoot = null;
    target.mLlSelectAddress = null;
    target.mDialogAddAddress = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtAddress = null;
    target.tvBoxCount = null;

    // The listeners are removed as well as the references dropped, so these views no longer hold
    // anonymous listeners that capture the activity.
    viewConfirmPay.setOnClickListener(null);
    viewConfirmPay = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewSelectAddress.setOnClickListener(null);
    viewSelectAddress = null;
    viewAddIcon.setOnClickListener(null);
    viewAddIcon = null;
  }
}
