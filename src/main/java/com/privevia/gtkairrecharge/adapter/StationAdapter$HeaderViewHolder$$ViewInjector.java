/*
 * ButterKnife injector for station list headers. It binds the header and card number text views by
 * required id, so both must exist in the layout, and nulls them on reset.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class StationAdapter$HeaderViewHolder$$ViewInjector<T extends StationAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mTvHeader = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_header, "field 'mTvHeader'"), R.id.tv_header, "field 'mTvHeader'");
    target.mTvCardNumber = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_card_number, "field 'mTvCardNumber'"), R.id.tv_card_number, "field 'mTvCardNumber'");
  }

  @Override
  public void reset(T target) {
    target.mTvHeader = null;
    target.mTvCardNumber = null;
  }
}
