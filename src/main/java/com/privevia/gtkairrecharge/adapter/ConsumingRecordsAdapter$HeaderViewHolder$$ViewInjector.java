/*
 * Binds the two header-row text views of the consuming-records list to HeaderViewHolder through
 * ButterKnife. inject requires each id in the source and casts it to TextView, and reset nulls
 * both fields.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class ConsumingRecordsAdapter$HeaderViewHolder$$ViewInjector<T extends ConsumingRecordsAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_header, "field 'mTvHeader'");
    target.mTvHeader = finder.<TextView>castView(view, R.id.tv_header, "field 'mTvHeader'");
    view = finder.findRequiredView(source, R.id.tv_card_number, "field 'mTvCardNumber'");
    target.mTvCardNumber = finder.<TextView>castView(view, R.id.tv_card_number, "field 'mTvCardNumber'");
  }

  /**
   * Clears exactly the fields inject set, so the holder drops its views.
   */
  @Override public void reset(T target) {
    target.mTvHeader = null;
    target.mTvCardNumber = null;
  }
}
