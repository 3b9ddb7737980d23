/*
 * Finds the recharge-record screen's views in source by id, stores them in the activity's fields
 * and gives the clickable ones debounced click listeners; unbind later reverses all of it. The
 * constructor must run once, before the activity touches any bound field, and unbind at most once
 * after that. Seven of the clickable views route to target.onClick(View), and the card-number
 * label routes to the no-argument target.onClick(). The clickable views are also kept in this
 * object's own fields, because unbind needs them to detach the listeners.
 */
package com.privevia.gtkairrecharge.activity.index;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class RechargeRecordActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/cleared marker: it is non-null from construction until unbind, and unbind
   * refuses to run when it is null.
   */
  private RechargeRecordActivity target;

  /**
   * Each view field below holds one view that got a click listener, so unbind can remove that
   * listener.
   */
  private View viewBindCard;

  private View viewBack;

  private View viewTabRecharge;

  private View viewTabCredit;

  private View viewStartDate;

  private View viewEndStart;

  private View viewCardNumber;

  @UiThread
  public RechargeRecordActivity_ViewBinding(final RechargeRecordActivity target, View source) {
    this.target = target;

    View view;
    // onClick(View) switches on the id, so every view of the first @OnClick list shares one
    // listener body; the card label opens the card popup through onClick().
    DebouncingOnClickListener byId = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // findRequiredView throws IllegalStateException, with this description, when the id is missing
    // from source. A layout without any of these ids therefore fails when the screen is bound, not
    // at the first click.
    view = Utils.findRequiredView(source, R.id.btn_bind_card, "field 'btnBindCard' and method 'onClick'");
    // castView throws if the view found is not a Button, so the id and the declared field type
    // must agree.
    target.btnBindCard = Utils.castView(view, R.id.btn_bind_card, "field 'btnBindCard'", Button.class);
    viewBindCard = view;
    view.setOnClickListener(byId);
    target.llSelectTable = Utils.findRequiredViewAsType(source, R.id.ll_select_table, "field 'llSelectTable'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(byId);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_recharge, "field 'mTabRecharge' and method 'onClick'");
    target.mTabRecharge = Utils.castView(view, R.id.tab_recharge, "field 'mTabRecharge'", TextView.class);
    viewTabRecharge = view;
    view.setOnClickListener(byId);
    view = Utils.findRequiredView(source, R.id.tab_credit, "field 'mTabCredit' and method 'onClick'");
    target.mTabCredit = Utils.castView(view, R.id.tab_credit, "field 'mTabCredit'", TextView.class);
    viewTabCredit = view;
    view.setOnClickListener(byId);
    target.recordFragment = Utils.findRequiredViewAsType(source, R.id.record_fragment, "field 'recordFragment'", FrameLayout.class);
    target.mTvRechargeBg = Utils.findRequiredViewAsType(source, R.id.tv_recharge_bg, "field 'mTvRechargeBg'", TextView.class);
    target.mTvCreditBg = Utils.findRequiredViewAsType(source, R.id.tv_credit_bg, "field 'mTvCreditBg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_start_date, "field 'mEtStartDate' and method 'onClick'");
    // The start and end date views are bound as TextView and share the same onClick(View) listener
    // as the tabs and buttons.
    target.mEtStartDate = Utils.castView(view, R.id.et_start_date, "field 'mEtStartDate'", TextView.class);
    viewStartDate = view;
    view.setOnClickListener(byId);
    view = Utils.findRequiredView(source, R.id.et_end_start, "field 'mEtEndStart' and method 'onClick'");
    target.mEtEndStart = Utils.castView(view, R.id.et_end_start, "field 'mEtEndStart'", TextView.class);
    viewEndStart = view;
    view.setOnClickListener(byId);
    target.tvAllMoeny = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoeny'", TextView.class);
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'mEtCardNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_card_number, "field 'mTvCardNumber' and method 'onClick'");
    target.mTvCardNumber = Utils.castView(view, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
    viewCardNumber = view;
    // The card label gets its own listener because it calls the no-argument onClick() rather than
    // onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mIvSpinner = Utils.findRequiredViewAsType(source, R.id.iv_spinner, "field 'mIvSpinner'", ImageView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mLlEt = Utils.findRequiredViewAsType(source, R.id.ll_et, "field 'mLlEt'", LinearLayout.class);
    target.mLlSpinner = Utils.findRequiredViewAsType(source, R.id.ll_spinner, "field 'mLlSpinner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordActivity target = this.target;
    // A second unbind call ends here with an exception instead of failing later on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to views of a layout that is going
    // away.
    target.btnBindCard = null;
    target.llSelectTable = null;
    target.mBtnBack = null;
    target.tvTitle = null;
    target.mTabRecharge = null;
    target.mTabCredit = null;
    target.recordFragment = null;
    target.mTvRechargeBg = null;
    target.mTvCreditBg = null;
    target.mEtStartDate = null;
    target.mEtEndStart = null;
    target.tvAllMoeny = null;
    target.mEtCardNumber = null;
    target.mTvCardNumber = null;
    target.mIvSpinner = null;
    target.mRlTop = null;
    target.mLlEt = null;
    target.mLlSpinner = null;

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // activity reachable.
    viewBindCard.setOnClickListener(null);
    viewBindCard = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTabRecharge.setOnClickListener(null);
    viewTabRecharge = null;
    viewTabCredit.setOnClickListener(null);
    viewTabCredit = null;
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndStart.setOnClickListener(null);
    viewEndStart = null;
    viewCardNumber.setOnClickListener(null);
    viewCardNumber = null;
  }
}
