/*
 * Binds the LinearLayout with id ll_welcome to the mLlWelcome field of a WelcomeActivity; reset
 * clears it, and inject needs the layout to be set first.
 */
package com.privevia.gtkairrecharge.activity;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

/**
 * Field and method binding for {@link WelcomeActivity}.
 */
public class WelcomeActivity$$ViewInjector<T extends WelcomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mLlWelcome = finder.castView(finder.findRequiredView(source, R.id.ll_welcome, "field 'mLlWelcome'"), R.id.ll_welcome, "field 'mLlWelcome'");
  }

  @Override public void reset(T target) {
    target.mLlWelcome = null;
  }
}
