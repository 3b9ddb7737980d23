/*
 * Assigns the recharge screen's ten views, found by resource id in source, to the matching
 * CardRechargeActivity fields, and clears them again on unbind. No click listeners are attached
 * here. Every lookup is required, so a missing id or a view of another type makes construction
 * fail. unbind may run once; a second call throws.
 */
package com.privevia.gtkairrecharge.activity.card.cardrecharge;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.privevia.gtkairrecharge.R;

public class CardRechargeActivity_ViewBinding implements Unbinder {
  private CardRechargeActivity target;

  @UiThread
  public CardRechargeActivity_ViewBinding(CardRechargeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", Toolbar.class);
    target.ablLayout = Utils.findRequiredViewAsType(source, R.id.abl_layout, "field 'ablLayout'", AppBarLayout.class);
    target.ivStepHint = Utils.findRequiredViewAsType(source, R.id.iv_step_hint, "field 'ivStepHint'", ImageView.class);
    target.tvCardRechargeWrite = Utils.findRequiredViewAsType(source, R.id.tv_card_recharge_write, "field 'tvCardRechargeWrite'", TextView.class);
    target.tvCardRead = Utils.findRequiredViewAsType(source, R.id.tv_card_read, "field 'tvCardRead'", TextView.class);
    target.tvCardRechargeSuccess = Utils.findRequiredViewAsType(source, R.id.tv_card_recharge_success, "field 'tvCardRechargeSuccess'", TextView.class);
    target.rlMainLayout = Utils.findRequiredViewAsType(source, R.id.rl_mian_layout, "field 'rlMainLayout'", RelativeLayout.class);
    target.flGuide = Utils.findRequiredViewAsType(source, R.id.fl_guide, "field 'flGuide'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is nulled before the fields are cleared, so the guard above trips on any later
    // call.
    this.target = null;

    // After these fields are nulled, the activity object no longer holds its views.
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.commonToolbar = null;
    target.ablLayout = null;
    target.ivStepHint = null;
    target.tvCardRechargeWrite = null;
    target.tvCardRead = null;
    target.tvCardRechargeSuccess = null;
    target.rlMainLayout = null;
    target.flGuide = null;
  }
}
