/*
 * Binds the success fragment's views by id and sends clicks on its two buttons to onViewClicked.
 * The constructor fills six fields of the fragment and keeps the two button views, so that unbind
 * can later remove their listeners. unbind clears the fields and listeners and may run only once.
 */
package com.privevia.gtkairrecharge.fragment.cardrecharge.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class CardRechargeSuccessFragment_ViewBinding implements Unbinder {
  private CardRechargeSuccessFragment target;

  /**
   * Kept so that unbind can detach the click listener even after the fragment's own field has been
   * cleared.
   */
  private View bindCardView;

  private View backIndexView;

  @UiThread
  public CardRechargeSuccessFragment_ViewBinding(final CardRechargeSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the inflated layout or holds a
    // different view type, so a mismatched layout fails at bind time.
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvCardMoney = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'tvCardMoney'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_card, "field 'btnBindCard' and method 'onViewClicked'");
    target.btnBindCard = Utils.castView(view, R.id.btn_bind_card, "field 'btnBindCard'", Button.class);
    bindCardView = view;
    // DebouncingOnClickListener ignores clicks that come too quickly after one another, so a fast
    // double tap doesn't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_index, "field 'btnBackIndex' and method 'onViewClicked'");
    target.btnBackIndex = Utils.castView(view, R.id.btn_back_index, "field 'btnBackIndex'", Button.class);
    backIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardRechargeSuccessFragment target = this.target;
    // A second unbind throws; target is cleared first so the binding no longer keeps the fragment
    // reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRechargeMoney = null;
    target.tvCardNo = null;
    target.tvCardMoney = null;
    target.tvAccountMoney = null;
    target.btnBindCard = null;
    target.btnBackIndex = null;

    // Removing the listeners also drops their captured reference to the fragment.
    bindCardView.setOnClickListener(null);
    bindCardView = null;
    backIndexView.setOnClickListener(null);
    backIndexView = null;
  }
}
