/*
 * Binds the one container view of LocalGoodsOrderActivity and clears it again. inject looks up
 * fl_container in the source and stores it in flContainer, failing at once if the view is absent,
 * and reset nulls that field.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class LocalGoodsOrderActivity$$ViewInjector<T extends LocalGoodsOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
  }

  @Override public void reset(T target) {
    target.flContainer = null;
  }
}
