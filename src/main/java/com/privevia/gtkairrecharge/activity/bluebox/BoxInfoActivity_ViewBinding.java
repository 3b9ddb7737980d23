/*
 * Binds BoxInfoActivity's view fields to the layout and clears them again. The constructor looks
 * up each required id in the source view, casts it to the field's type and stores it on the
 * target. The tv_buy view also gets a debouncing click listener that calls onViewClicked. unbind
 * nulls those fields and removes that listener, and it may succeed only once per binding.
 */
package com.privevia.gtkairrecharge.activity.bluebox;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.view.AmountView;
import com.privevia.gtkairrecharge.view.FlyBanner;

public class BoxInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BoxInfoActivity target;

  /**
   * The buy view is kept so unbind can remove its click listener.
   */
  private View viewTvBuy;

  @UiThread
  public BoxInfoActivity_ViewBinding(final BoxInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error thrown when the id is missing or the
    // view has another type.
    target.mFbTop = Utils.findRequiredViewAsType(source, R.id.fb_top, "field 'mFbTop'", FlyBanner.class);
    target.mIvDesc = Utils.findRequiredViewAsType(source, R.id.iv_desc, "field 'mIvDesc'", SubsamplingScaleImageView.class);
    target.mTvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'mTvDiscountMoney'", TextView.class);
    target.mTvStandMoney = Utils.findRequiredViewAsType(source, R.id.tv_stand_money, "field 'mTvStandMoney'", TextView.class);
    // Looked up once and reused for both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    viewTvBuy = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlNoBoxinfo = Utils.findRequiredViewAsType(source, R.id.ll_no_boxinfo, "field 'mLlNoBoxinfo'", LinearLayout.class);
    target.mRlNormal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'mRlNormal'", LinearLayout.class);
    target.mTvIssuer = Utils.findRequiredViewAsType(source, R.id.tv_issuer, "field 'mTvIssuer'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxInfoActivity target = this.target;
    // A second call fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFbTop = null;
    target.mIvDesc = null;
    target.mTvDiscountMoney = null;
    target.mTvStandMoney = null;
    target.mTvBuy = null;
    target.mLlNoBoxinfo = null;
    target.mRlNormal = null;
    target.mTvIssuer = null;
    target.mTvName = null;
    target.amountView = null;

    // Removing the listener stops taps after unbind from reaching the activity.
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
  }
}
