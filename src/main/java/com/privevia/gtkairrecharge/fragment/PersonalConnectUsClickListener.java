/*
 * ButterKnife click binding that calls connectUs on the PersonalFragment target. Because it
 * extends DebouncingOnClickListener, a rapid second tap is dropped instead of acting twice.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalConnectUsClickListener extends DebouncingOnClickListener {
  final PersonalFragment$$ViewInjector injector;
  final PersonalFragment target;

  PersonalConnectUsClickListener(PersonalFragment$$ViewInjector injector, PersonalFragment target) {
    this.injector = injector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.connectUs();
  }
}
