/*
 * Binds a CardExtendActivity's view fields to views found under a source view, and routes three
 * clickable views to the activity methods exchangeDevice, cardExtend and readCardVerify. The
 * constructor looks up each view by id and fails at once if one is missing or has the wrong type.
 * It keeps the clickable views so that unbind can detach their listeners and null out every bound
 * field. unbind is meant to run once after construction; a second call throws.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class CardExtendActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private CardExtendActivity target;

  /**
   * These views are stored only so that unbind can remove the click listener set on each one.
   */
  private View exchangeDeviceView;
  private View cardExtendView;
  private View readCardVerifyView;

  @UiThread
  public CardExtendActivity_ViewBinding(final CardExtendActivity target, View source) {
    this.target = target;

    // Reused as a scratch slot for every view that needs both a field and a click listener.
    View view;
    target.mIvDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'mIvDeviceIcon'", ImageView.class);
    target.mTvExchangeDeviceTip = Utils.findRequiredViewAsType(source, R.id.tv_exchange_device_tip, "field 'mTvExchangeDeviceTip'", TextView.class);
    // The lookup is split from the cast so the untyped view can also get a listener; the
    // description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_exchange_device, "field 'mTvExchangeDevice' and method 'exchangeDevice'");
    target.mTvExchangeDevice = Utils.castView(view, R.id.tv_exchange_device, "field 'mTvExchangeDevice'", TextView.class);
    exchangeDeviceView = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchangeDevice();
      }
    });
    target.mLlReadCard = Utils.findRequiredViewAsType(source, R.id.ll_read_card, "field 'mLlReadCard'", LinearLayout.class);
    target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
    target.mTvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'mTvCardBalance'", TextView.class);
    target.mTvVel = Utils.findRequiredViewAsType(source, R.id.tv_vel, "field 'mTvVel'", TextView.class);
    target.mTvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'mTvValidDate'", TextView.class);
    target.mLlCardInfo = Utils.findRequiredViewAsType(source, R.id.ll_card_info, "field 'mLlCardInfo'", LinearLayout.class);
    target.mLlCardExtend = Utils.findRequiredViewAsType(source, R.id.ll_card_extend, "field 'mLlCardExtend'", LinearLayout.class);
    target.mTvExtendStart = Utils.findRequiredViewAsType(source, R.id.tv_extend_start, "field 'mTvExtendStart'", TextView.class);
    target.mTvExtendEnd = Utils.findRequiredViewAsType(source, R.id.tv_extend_end, "field 'mTvExtendEnd'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_read_card_extend, "field 'mBtnReadCardExtend' and method 'cardExtend'");
    target.mBtnReadCardExtend = Utils.castView(view, R.id.btn_read_card_extend, "field 'mBtnReadCardExtend'", Button.class);
    cardExtendView = view;
    // As above, the button's click calls into the activity through the captured target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cardExtend();
      }
    });
    target.tvCardBalanceHint = Utils.findRequiredViewAsType(source, R.id.tv_card_balance_hint, "field 'tvCardBalanceHint'", TextView.class);
    // No activity field receives this view, so only its listener is bound and only
    // readCardVerifyView keeps hold of it.
    view = Utils.findRequiredView(source, R.id.btn_read_card_extend_pre, "method 'readCardVerify'");
    readCardVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readCardVerify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardExtendActivity target = this.target;
    // A second unbind finds target null and fails here instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the flag is set even if clearing a field or listener
    // throws.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mIvDeviceIcon = null;
    target.mTvExchangeDeviceTip = null;
    target.mTvExchangeDevice = null;
    target.mLlReadCard = null;
    target.mTvCardNumber = null;
    target.mTvCardType = null;
    target.mTvCardBalance = null;
    target.mTvVel = null;
    target.mTvValidDate = null;
    target.mLlCardInfo = null;
    target.mLlCardExtend = null;
    target.mTvExtendStart = null;
    target.mTvExtendEnd = null;
    target.mTvTip = null;
    target.mBtnReadCardExtend = null;
    target.tvCardBalanceHint = null;

    // Each listener captures target, so removing it stops later clicks from calling into an
    // unbound activity.
    exchangeDeviceView.setOnClickListener(null);
    exchangeDeviceView = null;
    cardExtendView.setOnClickListener(null);
    cardExtendView = null;
    readCardVerifyView.setOnClickListener(null);
    readCardVerifyView = null;
  }
}
