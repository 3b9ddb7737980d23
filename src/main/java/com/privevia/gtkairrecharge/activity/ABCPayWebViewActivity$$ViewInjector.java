/*
 * Binds the WebView with id wv_main into the activity's mWvMain field on inject and clears that
 * field on reset; findRequiredView fails if the view is missing from the layout.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

// Generated code from Butter Knife. Do not modify!
public class ABCPayWebViewActivity$$ViewInjector<T extends com.privevia.gtkairrecharge.activity.ABCPayWebViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_main, "field 'mWvMain'");
    target.mWvMain = finder.castView(view, R.id.wv_main, "field 'mWvMain'");
  }

  @Override public void reset(T target) {
    target.mWvMain = null;
  }
}
