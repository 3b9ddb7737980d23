/*
 * ButterKnife injector for the recharge record header holder. It binds the header and card number
 * text views by id and clears both fields on reset.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class RechargeRecordsAdapter$HeaderViewHolder$$ViewInjector<T extends RechargeRecordsAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws when the id is absent, so the header layout must contain both views.
    // The cast also requires each one to be a TextView.
    target.mTvHeader = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_header, "field 'mTvHeader'"), R.id.tv_header, "field 'mTvHeader'");
    target.mTvCardNumber = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_card_number, "field 'mTvCardNumber'"), R.id.tv_card_number, "field 'mTvCardNumber'");
  }

  @Override
  public void reset(T target) {
    target.mTvHeader = null;
    target.mTvCardNumber = null;
  }
}
