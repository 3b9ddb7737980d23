/*
 * Binds the activity's card-number and amount TextViews by layout id on inject, and clears both
 * references on reset.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class WriteCardPayActivity$$ViewInjector<T extends WriteCardPayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws with the quoted field name if the inflated layout lacks the id, so
    // both ids must exist in activity_write_card_pay.
    target.mTvCardNo = finder.castView((View) finder.findRequiredView(source, R.id.tv_cardNo, "field 'mTvCardNo'"), R.id.tv_cardNo, "field 'mTvCardNo'");
    target.mTvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
  }

  @Override public void reset(T target) {
    target.mTvCardNo = null;
    target.mTvMoney = null;
  }
}
