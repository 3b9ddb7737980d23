/*
 * Binds the WebView with id wv_main to the mWvMain field of a WebViewActivity, and reset sets that
 * field back to null; inject must run after the layout is set.
 */
package com.privevia.gtkairrecharge.activity;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

/**
 * Field and method binding for {@link WebViewActivity}.
 */
public class WebViewActivity$$ViewInjector<T extends WebViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mWvMain = finder.castView(finder.findRequiredView(source, R.id.wv_main, "field 'mWvMain'"), R.id.wv_main, "field 'mWvMain'");
  }

  @Override public void reset(T target) {
    target.mWvMain = null;
  }
}
