/*
 * ButterKnife click binding that calls checkForUpdates on the PersonalFragment target. Because it
 * extends DebouncingOnClickListener, a rapid second tap is ignored and starts no second check.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalCheckUpdateClickListener extends DebouncingOnClickListener {
  final PersonalFragment$$ViewInjector injector;
  final PersonalFragment target;

  PersonalCheckUpdateClickListener(PersonalFragment$$ViewInjector injector, PersonalFragment target) {
    this.injector = injector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.checkForUpdates();
  }
}
