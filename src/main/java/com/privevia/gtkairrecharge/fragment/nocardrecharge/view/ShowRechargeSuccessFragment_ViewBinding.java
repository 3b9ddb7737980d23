/*
 * Connects ShowRechargeSuccessFragment's four text views and its write-card button to views found
 * in a source view, and routes button clicks to target.toWirteCard. The constructor does all the
 * lookups and the listener setup. unbind later clears those fields and the listener, and it may
 * run only once.
 */
package com.privevia.gtkairrecharge.fragment.nocardrecharge.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class ShowRechargeSuccessFragment_ViewBinding implements Unbinder {
  private ShowRechargeSuccessFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same button view that received it.
   */
  private View clickView;

  @UiThread
  public ShowRechargeSuccessFragment_ViewBinding(final ShowRechargeSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, so the layout must hold all five views.
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvRechargeBeforeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_before_money, "field 'tvRechargeBeforeMoney'", TextView.class);
    target.tvRechargeRearMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_rear_money, "field 'tvRechargeRearMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_write_card, "field 'btnToWriteCard' and method 'toWirteCard'");
    //noinspection Lint
    target.btnToWriteCard = Utils.castView(view, R.id.btn_to_write_card, "field 'btnToWriteCard'", Button.class);
    clickView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not call
    // toWirteCard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toWirteCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowRechargeSuccessFragment target = this.target;
    // A null target marks the bindings as cleared, so a second unbind throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRechargeMoney = null;
    target.tvCardNo = null;
    target.tvRechargeBeforeMoney = null;
    target.tvRechargeRearMoney = null;
    target.btnToWriteCard = null;

    // Removing the listener drops the button's reference to the anonymous listener, which holds
    // the fragment.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
