/*
 * Binds OBUWebActivity's WebView field from the required wv_main id, and clears it again in reset.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class OBUWebActivity$$ViewInjector<T extends com.privevia.gtkairrecharge.activity.OBUWebActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_main, "field 'mWvMain'");
    target.mWvMain = finder.castView(view, R.id.wv_main, "field 'mWvMain'");
  }

  @Override public void reset(T target) {
    target.mWvMain = null;
  }
}
