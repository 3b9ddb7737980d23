/*
 * ButterKnife click binding that calls showPhoneModel on the PersonalFragment target. Because it
 * extends DebouncingOnClickListener, a rapid second tap does nothing.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalPhoneModelClickListener extends DebouncingOnClickListener {
  final PersonalFragment$$ViewInjector injector;
  final PersonalFragment target;

  PersonalPhoneModelClickListener(PersonalFragment$$ViewInjector injector, PersonalFragment target) {
    this.injector = injector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.showPhoneModel();
  }
}
