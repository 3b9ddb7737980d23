/*
 * Debounced click listener that calls showCaDownloadDialog on the fragment.
 * DebouncingOnClickListener drops clicks that arrive before the current one has been handled, so a
 * quick double tap opens the dialog once.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

@SuppressWarnings("all")
class ShowCaDownloadClickListener extends DebouncingOnClickListener {
  private final AddCardTypeTwoFragment$$ViewInjector injector;
  private final AddCardTypeTwoFragment fragment;

  ShowCaDownloadClickListener(AddCardTypeTwoFragment$$ViewInjector injector, AddCardTypeTwoFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.showCaDownloadDialog();
  }
}
