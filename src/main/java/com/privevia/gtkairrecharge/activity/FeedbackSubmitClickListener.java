/*
 * Forwards a tap on the feedback submit button to FeedbackActivity.submitFeedback(). It extends
 * ButterKnife's DebouncingOnClickListener, so a quick double tap does not submit twice.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackSubmitClickListener extends DebouncingOnClickListener {
  private final FeedbackActivity$$ViewInjector injector;
  private final FeedbackActivity activity;

  FeedbackSubmitClickListener(FeedbackActivity$$ViewInjector injector, FeedbackActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.submitFeedback();
  }
}
