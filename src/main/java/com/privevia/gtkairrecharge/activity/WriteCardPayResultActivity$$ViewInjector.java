/*
 * Butter Knife view injector for WriteCardPayResultActivity. In inject it looks up five views by
 * id and assigns them to the target's fields; in reset it sets those fields back to null.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class WriteCardPayResultActivity$$ViewInjector<T extends WriteCardPayResultActivity> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView throws when an id is missing from the source, and castView throws when the
   * view does not match the field's type, so a layout must contain all five views.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.btn_showDetails = finder.castView((View) finder.findRequiredView(source, R.id.btn_showDetails, "field 'btn_showDetails'"), R.id.btn_showDetails, "field 'btn_showDetails'");
    target.iv_qr_code = finder.castView((View) finder.findRequiredView(source, R.id.iv_qr_code, "field 'iv_qr_code'"), R.id.iv_qr_code, "field 'iv_qr_code'");
    target.tv_blance = finder.castView((View) finder.findRequiredView(source, R.id.tv_blance, "field 'tv_blance'"), R.id.tv_blance, "field 'tv_blance'");
    target.tv_payMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_payMoney, "field 'tv_payMoney'"), R.id.tv_payMoney, "field 'tv_payMoney'");
    target.tv_nowMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_nowMoney, "field 'tv_nowMoney'"), R.id.tv_nowMoney, "field 'tv_nowMoney'");
  }

  /**
   * Clearing the fields releases the target's references to the views once they are unbound.
   */
  @Override public void reset(T target) {
    target.btn_showDetails = null;
    target.iv_qr_code = null;
    target.tv_blance = null;
    target.tv_payMoney = null;
    target.tv_nowMoney = null;
  }
}
