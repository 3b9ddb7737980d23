/*
 * Binds the seven TextViews of the write-card result screen to fields of a
 * WriteCardFinishActivity. inject looks each one up by id and casts it, and reset sets all seven
 * back to null. The layout must be set before inject runs, and a field added here needs a line in
 * both methods.
 */
package com.privevia.gtkairrecharge.activity;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

/**
 * Field and method binding for {@link WriteCardFinishActivity}.
 */
public class WriteCardFinishActivity$$ViewInjector<T extends WriteCardFinishActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup reports an error naming the field when its id is absent from the source.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_cardno = finder.castView(finder.findRequiredView(source, R.id.tv_cardno, "field 'tv_cardno'"), R.id.tv_cardno, "field 'tv_cardno'");
    target.tv_orders = finder.castView(finder.findRequiredView(source, R.id.tv_orders, "field 'tv_orders'"), R.id.tv_orders, "field 'tv_orders'");
    target.tv_termNo = finder.castView(finder.findRequiredView(source, R.id.tv_termNo, "field 'tv_termNo'"), R.id.tv_termNo, "field 'tv_termNo'");
    target.tv_rechargeDate = finder.castView(finder.findRequiredView(source, R.id.tv_rechargeDate, "field 'tv_rechargeDate'"), R.id.tv_rechargeDate, "field 'tv_rechargeDate'");
    target.tv_blance = finder.castView(finder.findRequiredView(source, R.id.tv_blance, "field 'tv_blance'"), R.id.tv_blance, "field 'tv_blance'");
    target.tv_rechargeMoney = finder.castView(finder.findRequiredView(source, R.id.tv_rechargeMoney, "field 'tv_rechargeMoney'"), R.id.tv_rechargeMoney, "field 'tv_rechargeMoney'");
    target.tv_nowMoney = finder.castView(finder.findRequiredView(source, R.id.tv_nowMoney, "field 'tv_nowMoney'"), R.id.tv_nowMoney, "field 'tv_nowMoney'");
  }

  @Override public void reset(T target) {
    target.tv_cardno = null;
    target.tv_orders = null;
    target.tv_termNo = null;
    target.tv_rechargeDate = null;
    target.tv_blance = null;
    target.tv_rechargeMoney = null;
    target.tv_nowMoney = null;
  }
}
