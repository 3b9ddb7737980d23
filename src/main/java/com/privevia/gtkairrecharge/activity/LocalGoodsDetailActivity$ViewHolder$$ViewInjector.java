/*
 * Binds the seven views of the local goods detail block into a ViewHolder. Each view is found by
 * id under the given source view, cast to the holder field's type and assigned. The quoted field
 * name goes into the finder's error message if a required view is absent. reset nulls every field.
 * The holder's constructor triggers this binding through ButterKnife.inject(this, view).
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class LocalGoodsDetailActivity$ViewHolder$$ViewInjector<T extends LocalGoodsDetailActivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tv_old_price, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.adv_number, "field 'advNumber'");
    target.advNumber = finder.castView(view, R.id.adv_number, "field 'advNumber'");
    // btnBuy is bound as a plain view. Its click handler is attached by the activity, not here.
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rl_shop, "field 'rlShop'");
    target.rlShop = finder.castView(view, R.id.rl_shop, "field 'rlShop'");
    view = finder.findRequiredView(source, R.id.iv_localgoods_picture, "field 'mIvLocalgoodsPicture'");
    target.mIvLocalgoodsPicture = finder.castView(view, R.id.iv_localgoods_picture, "field 'mIvLocalgoodsPicture'");
  }

  @Override public void reset(T target) {
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.advNumber = null;
    target.btnBuy = null;
    target.tvName = null;
    target.rlShop = null;
    target.mIvLocalgoodsPicture = null;
  }
}
